/*
 * Shows a full-screen, bottom-anchored share popup and sends the chosen share through the Umeng
 * ShareAction API. showShare configures the platforms first and then builds the popup. The popup
 * gives each platform button its own listener class, and all of them share one PopupWindow,
 * StringQuad and Activity. Each listener closes the window, may adjust the StringQuad, and calls
 * shareContent, which maps its four fields to title, image, target URL and text.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.StringQuad;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {

    private static void showSharePopup(Activity activity, StringQuad info) {
        final PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the focusable, outside-touchable window can be
        // dismissed by touches outside it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        View view = View.inflate(activity, R.layout.view_popup_window_share, null);
        LinearLayout wechat = (LinearLayout) view.findViewById(R.id.wechat);
        LinearLayout weibo = (LinearLayout) view.findViewById(R.id.weibo);
        LinearLayout wechatCircle = (LinearLayout) view.findViewById(R.id.friends);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.qq);
        LinearLayout qzone = (LinearLayout) view.findViewById(R.id.qzone);

        wechat.setOnClickListener(new WeChatShareListener(window, info, activity));
        weibo.setOnClickListener(new SinaShareListener(window, info, activity));
        wechatCircle.setOnClickListener(new WeChatCircleShareListener(window, info, activity));
        qq.setOnClickListener(new QqShareListener(window, info, activity));
        qzone.setOnClickListener(new QzoneShareListener(window, info, activity));

        // Taps on the dimmed area around the panel reach the root view and go to
        // PopupDismissListener with this window.
        view.setOnClickListener(new PopupDismissListener(window));

        view.startAnimation(AnimationUtils.loadAnimation(
                activity, R.anim.fade_in));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
        linearLayout.startAnimation(AnimationUtils.loadAnimation(
                activity, R.anim.push_bottom_in));

        window.setContentView(view);
        // The inflated view serves both as content and as anchor; it gives showAtLocation a window
        // token to attach to.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        window.update();
    }

    /**
     * Field mapping: first is the title, fourth the text, third the target URL and second an image
     * source for UMImage. Null or empty fields are left out of the share, and ShareResultListener
     * receives the result.
     */
    static void shareContent(StringQuad info, SHARE_MEDIA media, Activity activity) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(media)
                .setCallback(new ShareResultListener(activity));

        if (!TextUtils.isEmpty(info.first)) {
            shareAction.withTitle(info.first);
        }

        if (!TextUtils.isEmpty(info.fourth)) {
            shareAction.withText(info.fourth);
        }

        if (!TextUtils.isEmpty(info.third)) {
            shareAction.withTargetUrl(info.third);
        }

        if (!TextUtils.isEmpty(info.second)) {
            shareAction.withMedia(new UMImage(activity, info.second));
        }

        shareAction.share();
    }

    public static void showShare(Activity activity, StringQuad info) {
        // Platform configuration must run before any listener can call shareContent.
        SocialConfig.configurePlatforms();

        showSharePopup(activity, info);
    }
}
