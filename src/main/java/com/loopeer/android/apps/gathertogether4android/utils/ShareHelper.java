/*
 * Runs social login through the social SDK in two chained steps. login sets the registerWay for
 * the platform and starts OAuth verification; OauthVerifyListener then calls fetchPlatformInfo,
 * and PlatformInfoListener fills the body with fillUserInfo and reports to the callback. A single
 * QuickLoginBody travels through both steps. The activity and the callback are held weakly, so
 * each step reads them again, and the callback may be gone by the time a result arrives.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Activity;

import com.loopeer.android.apps.gathertogether4android.api.params.QuickLoginBody;
import com.loopeer.android.apps.gathertogether4android.model.enums.LoginChannel;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

    /**
     * Package-private so the listeners can reach the activity.
     */
    WeakReference<Activity> activityRef;
    private WeakReference<LoginCallback> callbackRef;
    private UMShareAPI shareApi;

    public interface LoginCallback {
        void onLoginSuccess(QuickLoginBody info);

        void onLoginFailed(String errorMessage);
    }

    public ShareHelper(Activity activity, LoginCallback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.callbackRef = new WeakReference<>(callback);
        this.shareApi = UMShareAPI.get(activityRef.get());
    }

    public void removeAuthorization(SHARE_MEDIA media) {
        shareApi.deleteOauth(activityRef.get(), media, new OauthDeleteListener(this));
    }

    public void login(SHARE_MEDIA media) {
        // Registers the platform credentials again before every login.
        SocialConfig.configurePlatforms();
        QuickLoginBody body = new QuickLoginBody();
        switch (media) {
            case WEIXIN:
                body.registerWay = LoginChannel.WEICHAT;
                break;
            case SINA:
                body.registerWay = LoginChannel.SINA;
                break;
            case QQ:
                body.registerWay = LoginChannel.QQ;
                break;
            // Any other platform leaves registerWay unset but is still verified.
            default:
                break;
        }
        verifyOauth(media, body);
    }

    private void verifyOauth(SHARE_MEDIA media, QuickLoginBody body) {
        shareApi.doOauthVerify(activityRef.get(), media, new OauthVerifyListener(this, media, body));
    }

    final void fetchPlatformInfo(SHARE_MEDIA media, QuickLoginBody body) {
        shareApi.getPlatformInfo(activityRef.get(), media, new PlatformInfoListener(this, media, body));
    }

    final LoginCallback getCallback() {
        return callbackRef.get();
    }

    /**
     * WeChat and QQ profile values are read directly from the map, while Sina's come from the JSON
     * text under "result". A missing sex or gender key reaches updateSex as the text "null",
     * through String.valueOf.
     */
    final void fillUserInfo(SHARE_MEDIA media, Map<String, String> result, QuickLoginBody body) {
        switch (media) {
            case WEIXIN:
                body.unionId = result.get("unionid");
                body.nickname = result.get("nickname");
                body.avatar = result.get("headimgurl");
                body.updateSex(String.valueOf(result.get("sex")));
                break;
            case SINA:
                try {
                    JSONObject resultObj = new JSONObject(result.get("result"));
                    body.nickname = resultObj.getString("screen_name");
                    body.avatar = resultObj.getString("profile_image_url");
                    body.updateSex(resultObj.getString("gender"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case QQ:
                body.nickname = result.get("screen_name");
                body.avatar = result.get("profile_image_url");
                body.updateSex(String.valueOf(result.get("gender")));
                break;
            default:
                break;
        }
    }
}
