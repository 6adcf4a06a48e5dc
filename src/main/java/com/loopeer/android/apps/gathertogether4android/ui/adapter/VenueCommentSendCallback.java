/*
 * Handles a successful venue comment submission: the venue detail screen reloads, the server
 * message is toasted, the input is cleared with its hint reset, and the switcher returns to child
 * 0.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueDetailActivity;

class VenueCommentSendCallback extends ApiCallback {
  final VenueCommentSendListener parent;

  VenueCommentSendCallback(
      VenueCommentSendListener parent,
      Context ctx) {
    super(ctx);
    this.parent = parent;
  }

  @Override public void onResult(ApiResult res) {
    super.onResult(res);
    ((VenueDetailActivity)parent.holder.adapter.context3).onRefresh();
    Toast.makeText(parent.holder.adapter.getContext(),res.mMsg,Toast.LENGTH_SHORT).show();
    parent.text.setText(null);
    // The hint has to be reset because VenueCommentSendListener puts the hint in front of the
    // typed text when it sends.
    parent.text.setHint("输入留言");
    parent.switcher.setDisplayedChild(0);
  }
}
