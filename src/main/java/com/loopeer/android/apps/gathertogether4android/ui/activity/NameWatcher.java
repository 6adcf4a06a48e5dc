package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed name into the event draft and re-checks the submit item.
 */
class NameWatcher implements TextWatcher {
    final PublishEventActivity activity;

    NameWatcher(PublishEventActivity activity) {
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
        activity.draft.name = s.toString();
        activity.refreshSubmitEnabled();
    }
}
