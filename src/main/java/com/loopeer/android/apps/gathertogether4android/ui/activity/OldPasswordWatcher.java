/*
 * Mirrors each edit of the old-password field into ModifyPassActivity.oldPassword, then asks that
 * activity to re-check its confirm button.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the old password field's text in the activity and re-checks the confirm button.
 */
class OldPasswordWatcher implements TextWatcher {
    final ModifyPassActivity activity;

    OldPasswordWatcher(ModifyPassActivity activity) {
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
        // Stored before the re-check so that updateConfirmButton sees the text just typed; the
        // string is kept untrimmed.
        activity.oldPassword = s.toString();
        activity.updateConfirmButton();
    }
}
