package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the repeated new password in the activity and re-checks the confirm button.
 */
class NewPasswordConfirmWatcher implements TextWatcher {
    final ModifyPassActivity activity;

    NewPasswordConfirmWatcher(ModifyPassActivity activity) {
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
        activity.newPasswordConfirm = s.toString();
        activity.updateConfirmButton();
    }
}
