/*
 * Acts on the confirm button of a comment's popup menu: it shows a progress indicator on the host
 * activity and sends a delete request, whose outcome CommentDeleteCallback reports; cancelling
 * does nothing.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import com.ralmebex.ui.BaseActivity;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.ui.view.MenuPopup;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

class CommentMenuListener implements MenuPopup.OnMenuClickListener {
  final VenueCommentAdapter.CommentViewHolder holder;
  final String content;

  CommentMenuListener(
      VenueCommentAdapter.CommentViewHolder holder,
      String content) {
    this.holder = holder;
    this.content = content;
  }

  @Override public void onOkClick() {
    ((BaseActivity)(holder.adapter.context3)).showProgress("");
    // The stored content string is sent with the current user id and token from AccountUtils.
    ApiClient.getCommunityApi().deleteComment(AccountUtils.getUserId(),
        AccountUtils.getToken(), content, new CommentDeleteCallback(this,holder.adapter.context3));
  }

  @Override public void onCancelClick() {

  }
}
