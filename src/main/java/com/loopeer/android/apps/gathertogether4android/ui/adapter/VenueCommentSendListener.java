/*
 * Sends a venue comment when the send button is pressed. It hides the keyboard through the host
 * VenueDetailActivity, then submits through the holder's session with the current account, the
 * VENUE event type and the venue header's id. VenueCommentSendCallback then refreshes the screen
 * and resets the input.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.widget.ViewSwitcher;

import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.view.SendCommentView;
import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

class VenueCommentSendListener implements SendCommentView.OnSendClickListener {
  final VenueCommentAdapter.CommentViewHolder holder;
  final ExtendedEditText text;
  final ViewSwitcher switcher;

  VenueCommentSendListener(
      VenueCommentAdapter.CommentViewHolder holder,
      ExtendedEditText text,
      ViewSwitcher switcher) {
    this.holder = holder;
    this.text = text;
    this.switcher = switcher;
  }

  @Override public void onSend() {
    ((VenueDetailActivity)holder.adapter.getContext()).hideKeyboard();
    // The comment body is the hint followed by the typed text, so a hint of "X" and the text "ok"
    // send "Xok".
    holder.session.submitComment(
        AccountUtils.getUserId(), AccountUtils.getToken(), text.getHint().toString().concat(text.getText().toString())
        , EventType.VENUE.toString() , null, holder.adapter.header.id, null, null, null, null, new
            VenueCommentSendCallback(this,holder.adapter.getContext()));
  }
}
