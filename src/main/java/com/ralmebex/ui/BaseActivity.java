/*
 * Base screen that owns two loading dialogs and hides the soft keyboard when the screen finishes.
 * Both dialogs are created on first show and then reused, and the message is reset on every show.
 * The cancelable dialog keeps progressShowing current: showProgress sets it, while
 * dismissProgress, onDestroy and ProgressCancelListener clear it. The blocking dialog ignores the
 * back button. A static helper merges an Intent's data URI and extras into one Bundle, which is
 * used as fragment arguments.
 */
package com.ralmebex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.ralmebex.R;
import com.ralmebex.analytics.AnalyticsActivity;
import com.ralmebex.utilities.SoftKeyboard;
import com.ralmebex.widget.ProgressLoading;

public class BaseActivity extends AnalyticsActivity {

    private ProgressLoading progressLoading;
    private ProgressLoading blockingProgressLoading;
    /**
     * Package-visible so ProgressCancelListener can clear it when the dialog is canceled; nothing
     * tracks the blocking dialog this way.
     */
    boolean progressShowing;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Both dialogs are dismissed here, even while finishing, and the progress dialog
        // reference is dropped.
        if (progressLoading != null) {
            progressShowing = false;
            progressLoading.dismiss();
            progressLoading = null;
        }
        if (blockingProgressLoading != null) {
            blockingProgressLoading.dismiss();
        }
    }


    /**
     * Resolves the string resource and delegates, so the same dialog and flag handling applies.
     */
    public void showProgressRes(int strRed) {
        this.showProgress(getString(strRed));
    }

    public void showProgress(String messageText) {
        // The dialog is built only once; canceling it by a touch outside only clears
        // progressShowing, through the listener.
        if (progressLoading == null) {
            progressLoading = new ProgressLoading(this, R.style.ProgressLoadingTheme);
            progressLoading.setCanceledOnTouchOutside(true);
            progressLoading.setOnCancelListener(new ProgressCancelListener(this));

        }

        // An empty or null message is passed to the dialog as null, rather than leaving the text
        // from the previous call.
        if (!TextUtils.isEmpty(messageText)) {
            progressLoading.setMessage(messageText);
        } else {
            progressLoading.setMessage(null);
        }

        progressShowing = true;
        progressLoading.show();
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }

    public void dismissProgress() {
        // While finishing, nothing is done here, so progressShowing stays true until onDestroy
        // dismisses the dialog.
        if (progressLoading != null && !this.isFinishing()) {
            progressShowing = false;
            progressLoading.dismiss();
        }
    }


    public void showBlockingProgress(String messageText) {
        if (blockingProgressLoading == null) {
            // Gets no cancel listener and no touch-outside setting; its back press is overridden
            // to do nothing.
            blockingProgressLoading = new BlockingProgressLoading(this, this, R.style.ProgressLoadingTheme);

        }

        if (!TextUtils.isEmpty(messageText)) {
            blockingProgressLoading.setMessage(messageText);
        } else {
            blockingProgressLoading.setMessage(null);
        }

        blockingProgressLoading.show();
    }

    public void dismissBlockingProgress() {
        if (blockingProgressLoading != null && !this.isFinishing()) {
            blockingProgressLoading.dismiss();
        }
    }


    /**
     * Always returns a new Bundle, which is empty for a null intent. The URI is stored under
     * "_uri" before the extras are copied, so an extra with that key replaces it.
     */
    public static Bundle extractArguments(final Intent intent) {
        final Bundle bundle = new Bundle();

        if (intent != null) {

            final Uri data = intent.getData();
            if (data != null) {
                bundle.putParcelable("_uri", data);
            }

            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
        }

        return bundle;
    }

    public void hideKeyboardFromFocus() {
        try {
            // getCurrentFocus is null when no view has focus; the resulting exception, like any
            // failure from SoftKeyboard.hide, is swallowed.
            SoftKeyboard.hide(this, this.getCurrentFocus().getWindowToken());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void finish() {
        // Runs before super.finish so the keyboard is closed while the focused view's window token
        // is still there.
        this.hideKeyboardFromFocus();
        super.finish();
    }

    /**
     * Any failure from SoftKeyboard.hide is ignored.
     */
    public void hideKeyboard() {
        try {
            SoftKeyboard.hide(this);
        } catch (Exception ignored) {
        }
    }

}
