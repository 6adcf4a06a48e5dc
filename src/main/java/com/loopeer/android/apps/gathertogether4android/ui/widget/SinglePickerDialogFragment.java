/*
 * Shows a dialog with a single NumberPicker over a list of strings and reports either the chosen
 * string or a cancel. Callers set the title, items and callback before the dialog is created.
 * onCreateDialog maps each item index to a picker value from 0 to size minus one. selectedIndex is
 * shared with the helper listeners: the value listener updates it, the positive button reads it,
 * and the negative button only calls onCancel.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.NumberPicker;

import com.loopeer.android.apps.gathertogether4android.R;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerDialogFragment extends DialogFragment {

    private String title;
    List<String> items;
    PickerCallback callback;
    /**
     * Used as the picker's initial value, so it must lie within the items' index range.
     */
    int selectedIndex = 0;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);

        View contentView = View.inflate(getContext(), R.layout.view_single_picker, null);

        NumberPicker numPicker = (NumberPicker) contentView.findViewById(R.id.number_picker);
        numPicker.setMinValue(0);
        // Requires items to be set and non-empty before the dialog is created.
        numPicker.setMaxValue(items.size() - 1);
        String[] values = new String[items.size()];
        for(int i = 0; i < items.size(); i++) {
            values[i] = items.get(i);
        }
        numPicker.setDisplayedValues(values);
        numPicker.setValue(selectedIndex);
        // Turns off wrapping at either end, matching what the value listener does when the value
        // changes.
        if(selectedIndex == 0 || selectedIndex == items.size() - 1)
            numPicker.setWrapSelectorWheel(false);

        // Keeps the picker's text field from taking focus and opening the keyboard
        numPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numPicker.setOnValueChangedListener(new PickerValueChangeListener(this));

        builder.setView(contentView);
        builder.setPositiveButton("\u786e\u5b9a", new PickerPositiveClickListener(this));
        builder.setNegativeButton("\u53d6\u6d88", new PickerNegativeClickListener(this));

        return builder.create();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<String> items) {
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        // Keeps the caller's list by reference, so later changes to it are visible when the dialog
        // is created.
        this.items = items;
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    public static interface PickerCallback {
        public void onCancel();
        public void onSelect(String text);
    }
}
