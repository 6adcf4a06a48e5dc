package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;

class EventDetailHintListener implements ExtendedEditText.OnBackKeyListener {
    final EventDetailActivity activity;

    EventDetailHintListener(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    /**
     * The back key first leaves reply mode: a hint containing "回复" is reset to the default, the
     * reply target is cleared and true is returned. Otherwise false is returned.
     */
    @Override
    public boolean onBackKey() {
        boolean contains = this.activity.mComment.getHint().toString().contains("回复");
        if (contains) {
            this.activity.mComment.setHint("输入留言");
            this.activity.adapter.replyAccountId = null;
        }
        return contains;
    }
}
