package com.loopeer.android.librarys.hxlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time of a chat message: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd". */
public class TimeUtils {
    public static String format(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date(time);
        Date now = new Date();
        String pattern = day.format(date).equals(day.format(now)) ? "HH:mm"
                : date.getYear() == now.getYear() ? "MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
