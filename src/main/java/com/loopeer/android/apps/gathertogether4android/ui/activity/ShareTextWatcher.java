/*
 * Runs on every edit of PublishShareActivity's text field; each time, the whole current text
 * replaces request.content, with no trimming.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed text into the post and re-checks the submit button.
 */
class ShareTextWatcher implements TextWatcher {
    final PublishShareActivity activity;

    ShareTextWatcher(PublishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Assigned before updateSubmitButton so that the check sees the newest text.
        activity.request.content = s.toString();
        activity.updateSubmitButton();
    }
}
