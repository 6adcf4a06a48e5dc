// Stand-in for the Umeng sign-in service (no platform here): answers through the listener with the platform asked for and an identity named after it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, ACTION_AUTH, identity(platform));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, ACTION_GET_PROFILE, identity(platform));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The signed-in user of a platform: id and name made from the platform's name, under the keys each platform's answer uses. */
    private static Map<String, String> identity(SHARE_MEDIA platform) {
        String id = platform.name().toLowerCase() + "_user";
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("unionid", id);
        data.put("nickname", id);
        data.put("screen_name", id);
        data.put("sex", "1");
        data.put("gender", "m");
        data.put("result", "{\"screen_name\":\"" + id + "\",\"profile_image_url\":\"\",\"gender\":\"m\"}");
        return data;
    }
}
