/*
 * Adapter that feeds RelatedItem entries to the auto-loop pager. createView builds a bare image
 * view with a hint-colored background. bindView loads the item's image into that view and makes it
 * clickable only when the item has a relation.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;
import com.loopeer.android.apps.gathertogether4android.utils.FrescoLoader;
import com.loopeer.android.librarys.autolooppager.ILoopAdapter;

class CarouselItemBinder implements ILoopAdapter<RelatedItem> {

    final CarouselViewHolder holder;

    CarouselItemBinder(CarouselViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater, Context context) {
        // The view is built in code with no layout inflation; its background color shows until the
        // image has loaded.
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.setBackgroundColor(
                ContextCompat.getColor(context, R.color.text_color_hint));
        return view;
    }

    @Override
    public void bindView(View view, int realPosition, RelatedItem item) {
        SimpleDraweeView imageView = (SimpleDraweeView) view;
        FrescoLoader.loadByString(imageView, item.image);
        // Passing null clears any listener left from an earlier item if this view is bound again,
        // so items without a relation cannot be tapped.
        imageView.setOnClickListener(item.hasRelation() ? new CarouselClickListener(this, view, item) : null);
    }
}
