/*
 * Click listener that dismisses the PopupWindow given at construction, whichever view was clicked.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    PopupDismissListener(final PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(final View v) {
        this.popupWindow.dismiss();
    }
}
