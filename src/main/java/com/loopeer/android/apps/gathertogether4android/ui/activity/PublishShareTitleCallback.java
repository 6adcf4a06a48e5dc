/*
 * Writes the title picked in a single-choice picker dialog into PublishShareActivity's title text
 * view; cancelling leaves the current text unchanged.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.ui.widget.SinglePickerDialogFragment;

class PublishShareTitleCallback implements SinglePickerDialogFragment.PickerCallback {

    final PublishShareActivity activity;

    PublishShareTitleCallback(PublishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String title) {
        activity.mTextTitileName.setText(title);
    }

    @Override
    public void onCancel() {

    }
}
