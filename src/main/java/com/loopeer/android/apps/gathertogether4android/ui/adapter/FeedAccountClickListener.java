/*
 * Click handler for an account row in the feed account search results; it passes that
 * UserProfile's id and the clicked view's context to ActivityLauncher.openAccountOther.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

class FeedAccountClickListener implements View.OnClickListener {
  final FeedAccountSearchAdapter.FeedAccountSearchViewHolder holder;
  final UserProfile account;

  FeedAccountClickListener(
      FeedAccountSearchAdapter.FeedAccountSearchViewHolder holder,
      UserProfile account) {
    this.holder = holder;
    this.account = account;
  }

  @Override public void onClick(View view) {
    ActivityLauncher.openAccountOther(view.getContext(), account.id);
  }
}
