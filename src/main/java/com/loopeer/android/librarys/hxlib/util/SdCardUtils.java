/*
 * Chat helpers: one tells whether external storage is mounted, the other turns a message into one
 * line of list text.
 */
package com.loopeer.android.librarys.hxlib.util;

import android.content.Context;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.loopeer.android.librarys.hxlib.R;

public class SdCardUtils {
    public static boolean isSdCardAvailable() {
        // Only the fully mounted state counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** One line for a message: its text, or a tag for a picture or voice message. */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case IMAGE:
                return context.getString(R.string.digest_image);
            case VOICE:
                return context.getString(R.string.digest_voice);
            default:
                // Every type other than image or voice is treated as text, so its body is cast to
                // TextMessageBody.
                return ((TextMessageBody) message.getBody()).getMessage();
        }
    }
}
