/*
 * Hides the on-screen keyboard, either for an activity's window or for a given window token.
 */
package com.ralmebex.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboard {

    public static void hide(Activity activity) {
        // The decor view's token stands for the whole window, so focus can be on any view in it.
        hide(activity, activity.getWindow().getDecorView().getWindowToken());
    }

    public static void hide(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
