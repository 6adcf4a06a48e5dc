/*
 * Supplies the pages of a feed's auto-looping image gallery. Each page is a drawee view loaded
 * from its URL, and click handling is attached only when the owning holder was built as clickable.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.FrescoLoader;
import com.loopeer.android.librarys.autolooppager.ILoopAdapter;

class FeedImageLoopAdapter implements ILoopAdapter<String> {
    final FeedImageViewHolder holder;

    FeedImageLoopAdapter(FeedImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater, Context context) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        // The background color shows behind the page until its image has loaded.
        view.setBackgroundColor(ContextCompat.getColor(context,R.color.color_CBCBCB));
        return view;
    }

    @Override
    public void bindView(View view, int position, String imageUrl) {
        FrescoLoader.loadByString((DraweeView) view,imageUrl);
        if (holder.clickable) {
            // A new listener is attached on every bind, so the captured position always matches
            // the page being shown.
            view.setOnClickListener(new FeedImageClickListener(this,view,position));
        }
    }
}
