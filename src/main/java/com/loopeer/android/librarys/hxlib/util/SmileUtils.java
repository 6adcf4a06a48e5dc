package com.loopeer.android.librarys.hxlib.util;

import android.content.Context;

/**
 * Emoji: the picker's names ee_1..ee_35 are typed into a message as the codes [e1]..[e35] and
 * shown as the matching emoji characters.
 */
public class SmileUtils {
    private static final String[] EMOJIS = {"😊", "😃", "😉", "😮", "😋", "😎", "😡", "😖", "😳", "😞",
            "😭", "😐", "😇", "😬", "😆", "😱", "🎅", "😴", "😕", "😷", "😯", "😏", "😑", "💖", "💔",
            "🌙", "🌟", "🌞", "🌈", "😍", "😚", "💋", "🌹", "🍂", "👍"};

    /** The code typed for a picker name, e.g. ee_3 gives [e3]. */
    public static String getCode(String name) {
        return "[e" + name.substring(3) + "]";
    }

    /** The emoji shown for a picker name. */
    public static String getEmoji(String name) {
        return EMOJIS[Integer.parseInt(name.substring(3)) - 1];
    }

    public static CharSequence getSmiledText(Context context, CharSequence text) {
        String result = text.toString();
        for (int i = EMOJIS.length; i >= 1; i--) {
            result = result.replace("[e" + i + "]", EMOJIS[i - 1]);
        }
        return result;
    }
}
