/*
 * Steps the horizontal number picker's value by one on each click: up when the clicked view has
 * the increment id, and down for any other view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.R;

class NumberPickerClickListener implements View.OnClickListener {
    final NumberPickerHorizontal picker;
    NumberPickerClickListener(NumberPickerHorizontal picker) {
        this.picker = picker;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.increment) {
            picker.setValueInternal(picker.value + 1);
        } else {
            picker.setValueInternal(picker.value - 1);
        }

    }
}
