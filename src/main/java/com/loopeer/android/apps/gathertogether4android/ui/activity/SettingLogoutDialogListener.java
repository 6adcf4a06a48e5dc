/*
 * Logs the user out when the dialog button is pressed: clears the app session, opens the login
 * screen, then revokes the third-party authorization saved for the login platform.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SettingLogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingLogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GatherTogetherApp.getApp().logout(false, null);
        ActivityLauncher.openLogin(activity, true);
        //UM三方授权登陆注销
        ShareHelper mShareHelper = new ShareHelper(activity, null);
        // The stored platform is null when no third-party login was recorded, and then no
        // authorization is removed.
        SHARE_MEDIA loginShareMedia = PrefsUtils.getLoginShareMedia(activity);
        if (loginShareMedia != null) {
            mShareHelper.removeAuthorization(loginShareMedia);
        }
    }
}
