/*
 * Supplies the text and launch target for new-message notifications. The displayed text is a short
 * digest of the message prefixed with a sender label. That label comes from the robot cache when
 * the sender is a robot, otherwise from the contact nickname, and falls back to the raw sender id.
 * Tapping the notification opens ChatActivity with the sender's id. Title, small icon and latest
 * text return null or 0 here.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXNotifier;
import com.easemob.chat.EMMessage;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ChatActivity;
import com.loopeer.android.librarys.hxlib.ChatSdkHelper;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.model.UserInfo;
import com.loopeer.android.librarys.hxlib.util.SdCardUtils;

import java.util.Map;

public class ChatNotificationInfoProvider implements HXNotifier.HXNotificationInfoProvider {
    private Context context;

    public ChatNotificationInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle(EMMessage message) {
        return null;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        return 0;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        String from = message.getFrom();
        String ticker = SdCardUtils.getMessageDigest(message, context);
        if (message.getType() == EMMessage.Type.TXT) {
            // Bracketed tokens of two or three characters in text messages are shown as a generic
            // marker; for example "hi[ab]" becomes "hi[表情]".
            ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
        }
        Map<String, UserInfo> robotMap = ((ChatSdkHelper) HXSDKHelper.getInstance()).getRobotCache();
        // Robots are checked before contacts; a robot with an empty nick is labelled by its raw
        // id, giving "id: text".
        if (robotMap != null && robotMap.containsKey(message.getFrom())) {
            String nick = robotMap.get(message.getFrom()).nick;
            if (!TextUtils.isEmpty(nick)) {
                ticker = nick + ": " + ticker;
            } else {
                ticker = message.getFrom() + ": " + ticker;
            }
        } else {
            Contact contact = GatherTogetherApp.instance2.getContact(from, false);
            // A contact without a nick is treated like an unknown sender.
            if (contact != null && !TextUtils.isEmpty(contact.nick)) {
                from = contact.nick;
            }
            ticker = from + ": " + ticker;
        }
        return ticker;
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        return null;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_user_name", message.getFrom());
        return intent;
    }
}
