/*
 * Connects a text field's keyboard action to the chat screen it holds, and sends only on the send
 * action.
 */
package com.loopeer.android.librarys.hxlib.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send action sends the typed text.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final BaseChatActivity activity;

    EditorActionListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.sendTypedText();
            // True consumes the send action; any other action returns false and keeps its default
            // handling.
            return true;
        }
        return false;
    }
}
