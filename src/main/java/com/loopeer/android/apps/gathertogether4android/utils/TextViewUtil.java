/*
 * Makes each given TextView a single line that is cut off with an ellipsis at the end; an empty
 * argument list does nothing.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtil {

    public static void setSingleLineEllipsis(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
