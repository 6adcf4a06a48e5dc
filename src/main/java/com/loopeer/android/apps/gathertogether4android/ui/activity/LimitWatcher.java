package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed participant limit into the event draft and re-checks the submit item.
 */
class LimitWatcher implements TextWatcher {
    final PublishEventActivity activity;

    LimitWatcher(PublishEventActivity activity) {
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
        activity.draft.joinLimit = s.toString();
        activity.refreshSubmitEnabled();
    }
}
