/*
 * Formats message times as text, counting back from now for the last week and showing the date
 * after that.
 */
package com.loopeer.android.librarys.hxlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
    /** How long ago: "刚刚", "N分钟前", "N小时前", "N天前", then the date. */
    public static String formatTime(long time) {
        // Whole minutes, truncated: 150 gives "2小时前" and 3000 gives "2天前"; a future time gives a
        // negative count and so "刚刚".
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 7 * 24 * 60) return minutes / (24 * 60) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Date and time, e.g. "2016-05-01 18:30". */
    public static String formatDetailTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
