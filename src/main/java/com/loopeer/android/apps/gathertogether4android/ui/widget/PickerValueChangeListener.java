/*
 * Records the picker's new value as the dialog's selected index, and turns off wheel wrapping once
 * the value reaches the first or last item.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.widget.NumberPicker;

class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {
    final SinglePickerDialogFragment dialog;
    PickerValueChangeListener(SinglePickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.selectedIndex = newVal;
        if(dialog.selectedIndex == 0 || dialog.selectedIndex == dialog.items.size() - 1)
            picker.setWrapSelectorWheel(false);

    }
}
