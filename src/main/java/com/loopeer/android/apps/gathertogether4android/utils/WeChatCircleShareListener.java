/*
 * Click handler for the WeChat Moments button in the share popup. It closes the popup, uses the
 * share text as the title when there is no title, and shares through SHARE_MEDIA.WEIXIN_CIRCLE.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.loopeer.android.apps.gathertogether4android.model.StringQuad;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeChatCircleShareListener implements View.OnClickListener {
    final PopupWindow window;
    final StringQuad info;
    final Activity activity;

    WeChatCircleShareListener(PopupWindow window, StringQuad info, Activity activity) {
        this.window = window;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        // The change is made in place on the shared StringQuad, so the filled-in title stays for
        // any later use of the same object.
        if (TextUtils.isEmpty(info.first))
            info.first = info.fourth;
        ShareUtils.shareContent(info, SHARE_MEDIA.WEIXIN_CIRCLE, activity);
    }
}
