/*
 * Click handler for the WeChat button in the share popup. It closes the popup, replaces the title
 * with the app_name_share string, and shares through SHARE_MEDIA.WEIXIN.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.StringQuad;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeChatShareListener implements View.OnClickListener {
    final PopupWindow window;
    final StringQuad info;
    final Activity activity;

    WeChatShareListener(PopupWindow window, StringQuad info, Activity activity) {
        this.window = window;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        // Any title the caller supplied is overwritten on the shared StringQuad.
        info.first = activity.getString(R.string.app_name_share);
        ShareUtils.shareContent(info, SHARE_MEDIA.WEIXIN, activity);
    }
}
