/*
 * After every edit, passes the trimmed search text of PublishEventAddressActivity to its
 * updateSubmitState.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the address screen's submit item whenever the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final PublishEventAddressActivity activity;

    SearchTextWatcher(PublishEventAddressActivity activity) {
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
        // Trimming means leading and trailing spaces never reach updateSubmitState; for example "
        // Park " arrives as "Park".
        activity.updateSubmitState(s.toString().trim());
    }
}
