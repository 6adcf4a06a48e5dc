/*
 * An InputFilter for text fields that caps the text at maxLength, counted in GB18030 bytes rather
 * than characters. On every edit it measures the text that would remain outside the replaced range
 * plus the incoming text. If the sum fits, the edit is accepted. If not, the insert is cut down to
 * what fits at two bytes per character, and a toast can be shown.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;

import java.io.UnsupportedEncodingException;

public class LengthInputFilter implements InputFilter {

    /**
     * Stays 0 with the no-argument constructor, which makes any non-empty insert exceed the limit.
     */
    private int maxLength;
    private boolean showToast;

    public LengthInputFilter() {
    }

    public LengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    public LengthInputFilter(int maxLength, boolean showToast) {
        this.maxLength = maxLength;
        this.showToast = showToast;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Lengths are counted in GB18030 bytes, so a Chinese character counts twice.
            int destLen = (dest.subSequence(0, dstart).toString()
                    + dest.subSequence(dend, dest.length()).toString()).getBytes("GB18030").length;
            int sourceLen = source.toString().getBytes("GB18030").length;
            if (destLen + sourceLen > maxLength) {
                if (showToast)
                    Toast.makeText(GatherTogetherApp.getAppContext(), GatherTogetherApp
                            .getApp().getString(R.string.comment_input_max_length, maxLength / 2), Toast.LENGTH_SHORT).show();
                // Assumes two bytes per kept character. With maxLength 20, 16 bytes already
                // present and "abcdef" typed (6 bytes), 22 > 20, so (20-16)/2 = 2 characters
                // ("ab") are kept.
                return source.subSequence(0, (maxLength - destLen) / 2);
            } else {
                // For a deletion of several characters, the range minus its last character is
                // returned as the replacement, so each such edit removes only one character.
                if (source.length() < 1 && dend - dstart >= 1)
                    return dest.subSequence(dstart, dend - 1);
                return source;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An empty result rejects the insert.
            return "";
        }
    }
}
