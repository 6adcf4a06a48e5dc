/*
 * Click handler for a banner page in the feed logo carousel; it calls openFeedDetailForResult with
 * the feed adapter's context and the item's relationId.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

class FeedLogoClickListener implements View.OnClickListener {
  final FeedLogoViewFactory outer;
  final RelatedItem item;

  FeedLogoClickListener(
      FeedLogoViewFactory outer,
      RelatedItem item) {
    this.outer = outer;
    this.item = item;
  }

  @Override public void onClick(View v) {
    ActivityLauncher.openFeedDetailForResult(
        outer.adapter.getContext(), item.relationId);
  }
}
