/*
 * Holds the app credentials for WeChat, Sina Weibo and QQ and registers them with the SDK's
 * PlatformConfig. ShareHelper.login calls configurePlatforms before each login, so changes to
 * these public fields take effect at the next login.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import com.umeng.socialize.PlatformConfig;

public class SocialConfig {
    public static String weixinAppId = "YOUR_WEIXIN_APP_ID";

    public static String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";

    public static String qqAppId = "YOUR_QQ_APP_ID";

    public static String qqAppKey = "YOUR_QQ_APP_KEY";

    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";

    public static String weiboAppSecret = "YOUR_WEIBO_APP_SECRET";

    public static void configurePlatforms() {
        PlatformConfig.setWeixin(weixinAppId, weixinAppSecret);
        PlatformConfig.setSinaWeibo(weiboAppKey, weiboAppSecret);
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
    }
}
