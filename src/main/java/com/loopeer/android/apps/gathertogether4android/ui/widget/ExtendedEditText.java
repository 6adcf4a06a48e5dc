/*
 * Lets the screen intercept the back key in a text field before the soft keyboard handles it,
 * through an optional listener.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ExtendedEditText extends EditText {

    private OnBackKeyListener backKeyListener;

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context) {
        super(context);
    }

    public void setOnBackKeyListener(OnBackKeyListener listener) {
        backKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back is intercepted. The press, and every other key, go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // With no listener this returns false, which leaves the event to the keyboard as
            // usual. Otherwise the listener's result decides whether the event is consumed.
            return backKeyListener == null ? false : backKeyListener.onBackKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnBackKeyListener {
        boolean onBackKey();
    }
}
