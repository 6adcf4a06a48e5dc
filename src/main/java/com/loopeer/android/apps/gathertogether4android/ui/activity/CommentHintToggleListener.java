package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;

/**
 * Back-key hook on the comment box that leaves reply mode before back is handled normally.
 */
class CommentHintToggleListener implements ExtendedEditText.OnBackKeyListener {
    final FeedDetailActivity activity;

    CommentHintToggleListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true to consume the back key only when the hint holds the reply marker, and then
     * restores the default hint and clears the reply target.
     */
    @Override
    public boolean onBackKey() {
        if (activity.mComment.getHint().toString().contains("回复")) {
            activity.mComment.setHint("输入评论");
            activity.adapter.replyAccountId = null;
            return true;
        } else {
            return false;
        }
    }
}
