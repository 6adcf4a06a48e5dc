/*
 * Horizontal number picker whose increment and decrement buttons share one click listener. Its
 * value is kept within minValue and maxValue, shown in the text view, and reported to an optional
 * listener on each real change.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;

public class NumberPickerHorizontal extends LinearLayout {

    /**
     * Starts at 0 and is not clamped until a bound or a new value is set.
     */
    int value;
    private TextView valueText;
    private ImageButton increment;
    private ImageButton decrement;

    private int maxValue = Integer.MAX_VALUE;
    private int minValue = Integer.MIN_VALUE;

    private OnValueChangeListener valueListener;

    public NumberPickerHorizontal(Context context) {
        this(context, null);
    }

    public NumberPickerHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context,R.layout.number_picker_horizontal,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        increment = (ImageButton) findViewById(R.id.increment);
        decrement = (ImageButton) findViewById(R.id.decrement);
        valueText = (TextView) findViewById(R.id.numberpicker_input);

        NumberPickerClickListener listener = new NumberPickerClickListener(this);
        increment.setOnClickListener(listener);
        decrement.setOnClickListener(listener);
        updateText();
    }

    final void setValueInternal(int value) {
        // The requested value is clamped before the check, so a request that clamps to the
        // current value does not notify.
        value = Math.min(Math.max(value, minValue), maxValue);
        if (this.value != value) {
            int oldValue = this.value;
            this.value = value;
            // The text is updated before the listener runs, so the new value is already on screen
            // when the listener is called.
            updateText();
            if (valueListener != null) {
                valueListener.onValueChanged(this, oldValue, value);
            }
        }
    }

    private void updateText() {
        valueText.setText(String.valueOf(value));
    }

    /**
     * Re-clamps the current value to the new bound. Example: value 8 and setMaxValue(5) move it to
     * 5 and report (8, 5). The bounds are not checked against each other, and with min above max
     * every value clamps to max.
     */
    public void setMaxValue(int value) {
        maxValue = value;
        setValueInternal(Math.min(value, this.value));
    }

    /**
     * Example: the starting value 0 and setMinValue(1) move the value to 1, and the listener is
     * notified if one is set.
     */
    public void setMinValue(int value) {
        minValue = value;
        setValueInternal(Math.max(value, this.value));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChanged(NumberPickerHorizontal picker, int oldValue, int newValue);
    }
}
