package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed phone number into the enroll body and re-checks the submit button.
 */
class PhoneTextWatcher implements TextWatcher {
    final EnrollActivity activity;

    PhoneTextWatcher(EnrollActivity activity) {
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
        activity.enrollData.phone = s.toString();
        activity.updateSubmitButton();
    }
}
