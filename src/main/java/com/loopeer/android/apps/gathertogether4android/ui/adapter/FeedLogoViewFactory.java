/*
 * Supplies the pages of the looping banner in the feed's logo header. Each page is a
 * SimpleDraweeView with a hint-colored background that is bound to a RelatedItem's image, and it
 * is clickable only when the item has a relation.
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

class FeedLogoViewFactory implements ILoopAdapter<RelatedItem> {

  final FeedAdapter adapter;
  final FeedAdapter.LogoViewHolder holder;

  FeedLogoViewFactory(FeedAdapter.LogoViewHolder holder, FeedAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater, Context ctx) {
    SimpleDraweeView iv = new SimpleDraweeView(ctx);
    iv.setBackgroundColor(ContextCompat.getColor(ctx, R.color.text_color_hint));
    return iv;
  }

  @Override
  public void bindView(View view, int position, RelatedItem data) {
    // The image is requested at 320 by 200 through ImageDisplayHelper.
    ImageDisplayHelper.displayImage((SimpleDraweeView)view, data.image, 320, 200);
    // Passing null for items without a relation clears any listener that an earlier bind of the
    // same view may have left.
    view.setOnClickListener(data.hasRelation()?new FeedLogoClickListener(this,data):null);
  }
}
