/*
 * Click handler for the QQ button in the share popup. It closes the popup, moves the share text
 * into the title slot, sets the text to a single space, and shares to QQ.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.loopeer.android.apps.gathertogether4android.model.StringQuad;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class QqShareListener implements View.OnClickListener {
    final PopupWindow window;
    final StringQuad info;
    final Activity activity;

    QqShareListener(PopupWindow window, StringQuad info, Activity activity) {
        this.window = window;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        info.first = info.fourth;
        // A single space is not empty to TextUtils.isEmpty, so shareContent still sends it as
        // text. The StringQuad is modified in place, and the other share listeners hold that same
        // object.
        info.fourth = " ";
        ShareUtils.shareContent(info, SHARE_MEDIA.QQ, activity);
    }
}
