/*
 * Keeps the activity's comment text in step with an edit field: after every edit the whole text is
 * stored and the activity re-checks whether submitting is allowed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed comment into the comment body and re-checks the submit item.
 */
class WriteCommentTextWatcher implements TextWatcher {
    final WriteCommentActivity activity;

    WriteCommentTextWatcher(WriteCommentActivity activity) {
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
        // Stores the full current text, not just the changed range, so the content always matches
        // the field.
        activity.comment.content = s.toString();
        activity.updateSubmitState();
    }
}
