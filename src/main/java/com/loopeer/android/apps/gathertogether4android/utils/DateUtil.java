/*
 * Formats and parses dates for display in the default time zone, mostly with Chinese-locale
 * patterns. Some formatters build new Date(timestamp * 1000) and so take seconds, while the rest
 * take milliseconds. formatSmartTime divides by 1000 before it reuses the seconds-based ones. The
 * string parsers pad date text into Timestamp form and fall back to the current time when parsing
 * fails. getYear shares one static calendar and resets its time on every call.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to 0 and Saturday (7) maps to
     * 6.
     */
    private static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static GregorianCalendar calendar = new GregorianCalendar();

    /**
     * Formats the current date as "yyyy" and parses that text back to an int.
     */
    public static int getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return Integer.parseInt(sdf.format(new Date()));
    }

    /**
     * A 10-character "yyyy-MM-dd" text gets " 00:00:00.000000000" appended, and a 19-character
     * "yyyy-MM-dd HH:mm:ss" text gets ".000000000". Either way the result has the form
     * Timestamp.valueOf needs. The output reads "MM月dd日 weekday HH:mm", and null or empty input
     * returns null.
     */
    public static String formatDateWithWeek(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return null;
        StringBuffer temp = new StringBuffer(dateStr);
        temp.append(dateStr.length() > 11 ? ".000000000" : " 00:00:00.000000000");

        // This value is kept when parsing fails, so bad input shows the current time instead of
        // throwing.
        Timestamp time = new Timestamp(System.currentTimeMillis());
        try {
            time = Timestamp.valueOf(temp.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuffer result = new StringBuffer();
        result.append(formatMonthDay(time.getTime())).append(" ").append(getWeekdayName(time.getTime())).append(" ").append(formatHourMinute(time.getTime()));
        return result.toString();
    }

    public static String formatMonthDay(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestamp));
    }

    public static String formatHourMinute(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestamp));
    }

    public static String getWeekdayName(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekdayNames[dayOfWeek];
    }

    /**
     * Takes the part before the first colon, so "09:30" gives 9.
     */
    public static int parseHour(String time) {
        return Integer.valueOf(time.split(":")[0]);
    }

    /**
     * Returns the text after the first colon without parsing it, so "09:30" gives "30". Text
     * without a colon throws ArrayIndexOutOfBoundsException.
     */
    public static String parseMinute(String time) {
        return time.split(":")[1];
    }

    /**
     * The seconds timestamp is rendered as zero-padded "HH:mm" and compared exactly, so a list
     * entry "9:30" never matches 09:30. Returns the first matching index, or -1 if none matches.
     */
    public static int indexOfTime(long timestamp, ArrayList<String> times) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
        String startTime = sdf.format(new Date(timestamp * 1000));
        for (int i = 0; i < times.size(); i++) {
            if (startTime.equals(times.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static String formatDateTimeSeconds(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestamp * 1000));
    }

    public static String formatDateTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestamp * 1000));
    }

    public static String formatMonthDayTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestamp * 1000));
    }

    public static String formatMonthDayTimeMillis(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestamp));
    }

    /**
     * Builds a one-hour range from a seconds timestamp: 09:30 gives "MM-dd 09:30-10:30". A start
     * at 23:30 ends at "00:30", and no date is shown for the end.
     */
    public static String formatTimeRange(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000);

        StringBuffer sb = new StringBuffer();
        sb.append(formatMonthDayTime(timestamp)).append("-");
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        String endTime = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        sb.append(endTime);
        return sb.toString();
    }

    /**
     * Builds the same one-hour range from a millisecond timestamp.
     */
    public static String formatTimeRangeMillis(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        StringBuffer sb = new StringBuffer();
        sb.append(formatMonthDayTimeMillis(timestamp)).append("-");
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        String endTime = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        sb.append(endTime);
        return sb.toString();
    }

    /**
     * Pads and parses the text as formatDateWithWeek does, then formats a one-hour range from the
     * parsed milliseconds.
     */
    public static String formatTimeRangeFromString(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return null;
        StringBuffer temp = new StringBuffer(dateStr);
        temp.append(dateStr.length() > 11 ? ".000000000" : " 00:00:00.000000000");

        Timestamp time = new Timestamp(System.currentTimeMillis());
        try {
            time = Timestamp.valueOf(temp.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatTimeRangeMillis(time.getTime());
    }

    /**
     * Subtracts the year before the first "-" from the current year and ignores month and day, so
     * birth year Y in year Y+25 gives "25". Empty or unparseable text gives "18".
     */
    public static String calculateAge(String birthday) {
        try {
            String ageStr = "18";
            if (!TextUtils.isEmpty(birthday)) {
                int birthdayYear = Integer.parseInt(birthday.split("-")[0]);
                ageStr = String.valueOf(getCurrentYear() - birthdayYear);
            }
            return ageStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "18";
    }

    /**
     * month is zero-based, as in Calendar.set. Hour, minute and second come from the current
     * clock, because only the date fields are set.
     */
    public static String formatCalendarDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    /**
     * Both sides are reduced to local midnight through formatDate and parseDateToMillis before
     * comparing. Today shows "HH:mm", yesterday shows "昨天HH:mm", the current year shows "MM-dd
     * HH:mm", and any other year shows "yyyy-MM-dd HH:mm".
     */
    public static String formatSmartTime(Long timestampMillis) {
        if (parseDateToMillis(formatDate(timestampMillis)) == parseDateToMillis(getToday())) {
            return formatTime(timestampMillis);
        } else if (parseDateToMillis(formatDate(timestampMillis)) == parseDateToMillis(getYesterday())) {
            return "昨天" + formatTime(timestampMillis);
        } else if (getYear(timestampMillis) == getYear(DateUtil.currentMillis())) {
            return formatMonthDayTime(timestampMillis / 1000);
        } else if (getYear(timestampMillis) < getYear(DateUtil.currentMillis())) {
            return formatDateTime(timestampMillis / 1000);
        } else {
            return formatDateTime(timestampMillis / 1000);
        }
    }

    /**
     * Expects "yyyy-MM-dd" and returns local midnight of that date; text with fewer than three
     * parts throws.
     */
    public static long parseDateToMillis(String yyyyMMdd) {
        String[] items = yyyyMMdd.split("-");
        return toMillis(items[0], items[1], items[2]);
    }

    public static int getYear(long timestampMillis) {
        calendar.setTimeInMillis(timestampMillis);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The month text is one-based, so "03" becomes Calendar's month 2.
     */
    public static long toMillis(String year, String month, String day) {
        return toMillisFromFields(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    /**
     * No time fields are given, so the result is midnight in the default zone.
     */
    public static long toMillisFromFields(int year, int month, int day) {
        GregorianCalendar tmpCal = new GregorianCalendar(year, month, day);
        return tmpCal.getTimeInMillis();
    }

    public static long currentMillis() {
        GregorianCalendar tmpCal = new GregorianCalendar();
        return tmpCal.getTimeInMillis();
    }

    public static String formatDate(long timestampMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestampMillis));
    }

    public static String getToday() {
        return formatDate(currentMillis());
    }

    public static String formatTime(Long timestampMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestampMillis));
    }

    /**
     * Steps back 86,400,000 ms from now and keeps only the date part.
     */
    public static String getYesterday() {
        return formatDate(currentMillis() - 1000 * 60 * 60 * 24);
    }

    public static String formatChineseDateTime(long timestampMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(timestampMillis));
    }
}
