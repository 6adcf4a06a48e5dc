package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed name into the certification body and re-checks the submit button.
 */
class NameTextWatcher implements TextWatcher {
    final CoachCertificationActivity activity;

    NameTextWatcher(CoachCertificationActivity activity) {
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
        activity.certificateData.name = s.toString();
        activity.refreshSubmitButton();
    }
}
