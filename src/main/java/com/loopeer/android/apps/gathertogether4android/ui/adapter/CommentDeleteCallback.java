/*
 * Reacts to the server reply for a comment deletion that CommentMenuListener starts, showing a
 * success or failure toast; only a success also makes the venue detail screen reload.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueDetailActivity;

class CommentDeleteCallback extends ApiCallback {
  final CommentMenuListener parent;

  CommentDeleteCallback(
      CommentMenuListener parent,
      Context ctx) {
    super(ctx);
    this.parent = parent;
  }

  @Override public void onResult(ApiResult res) {
    super.onResult(res);
    // The host context must be a VenueDetailActivity, because right after the toast it is cast to
    // one to call onRefresh.
    Toast.makeText(parent.holder.adapter.context3,"删除评论成功",Toast.LENGTH_SHORT).show();
    ((VenueDetailActivity)parent.holder.adapter.context3).onRefresh();
  }

  @Override public void onResultError(ApiResult res) {
    super.onResultError(res);
    Toast.makeText(parent.holder.adapter.context3,"删除评论失败",Toast.LENGTH_SHORT).show();
  }
}
