/*
 * Supplies the views for the auto-looping logo pager. createView builds a bare SimpleDraweeView
 * for each page. bindView later loads the item's image into it and attaches a LogoClickListener,
 * which uses this factory to reach the adapter's context.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;
import com.loopeer.android.librarys.autolooppager.ILoopAdapter;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

class LogoViewFactory implements ILoopAdapter<RelatedItem> {

    final VenueAdapter.LogoViewHolder holder;
    final VenueAdapter adapter;

    LogoViewFactory(VenueAdapter.LogoViewHolder holder, VenueAdapter venueAdapter) {
        this.holder = holder;
        adapter = venueAdapter;
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater, Context context) {
        // bindView casts the view back to SimpleDraweeView, so it relies on every page view coming
        // from this method.
        SimpleDraweeView view = new SimpleDraweeView(context);
        // The background colour shows wherever the drawee draws no image.
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color_hint));
        return view;
    }

    @Override
    public void bindView(View view, int position, RelatedItem relatedItem) {
        ImageDisplayHelper.displayImage((SimpleDraweeView) view, relatedItem.image, 320, 200);
        // A new listener is created on each bind so that the click follows the item currently
        // shown in the recycled view.
        view.setOnClickListener(new LogoClickListener(this,relatedItem));
    }
}
