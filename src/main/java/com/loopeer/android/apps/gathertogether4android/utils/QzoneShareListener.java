/*
 * Click handler for the Qzone button in the share popup: it closes the popup and shares the
 * StringQuad unchanged to Qzone.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.loopeer.android.apps.gathertogether4android.model.StringQuad;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class QzoneShareListener implements View.OnClickListener {
    final PopupWindow window;
    final StringQuad info;
    final Activity activity;

    QzoneShareListener(PopupWindow window, StringQuad info, Activity activity) {
        this.window = window;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        ShareUtils.shareContent(info, SHARE_MEDIA.QZONE, activity);
    }
}
