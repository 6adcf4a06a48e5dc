package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed nickname into the edit model and re-checks the save button.
 */
class NicknameWatcher implements TextWatcher {
    final PersonInfoEditActivity activity;

    NicknameWatcher(PersonInfoEditActivity activity) {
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
        activity.profile.nickname = s.toString();
        activity.refreshSaveButton();
    }
}
