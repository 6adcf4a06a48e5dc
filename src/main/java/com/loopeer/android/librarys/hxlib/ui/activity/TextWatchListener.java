/*
 * Swaps the chat screen's send and more buttons as the input changes, so exactly one of them is
 * visible.
 */
package com.loopeer.android.librarys.hxlib.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while there is text, the more button otherwise.
 */
class TextWatchListener implements TextWatcher {
    final BaseChatActivity activity;

    TextWatchListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the whole text after each edit, so clearing it by one deletion or by setText
        // brings the more button back.
        boolean empty = s.length() == 0;
        activity.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.moreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
