package com.loopeer.android.librarys.hxlib.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the message list hides the keyboard and the bottom panel; the list still scrolls.
 */
class ListTouchListener implements View.OnTouchListener {
    final BaseChatActivity activity;

    ListTouchListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideSoftInput();
        activity.extraBottom.setVisibility(View.GONE);
        activity.emojiButton.setVisibility(View.VISIBLE);
        activity.emojiCheckedButton.setVisibility(View.INVISIBLE);
        return false;
    }
}
