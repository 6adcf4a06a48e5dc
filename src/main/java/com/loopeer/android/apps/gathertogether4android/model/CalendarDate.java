/*
 * Calendar-day value that keeps year, zero-based month and day fields alongside a backing
 * Calendar. It converts between millisecond times, date strings, a yyyymmdd integer and display
 * text. The constructors and setFromString fill the fields through setTime. getTimeMillis writes
 * the fields back into the calendar, so direct edits to year, month or day only reach the calendar
 * through it. Equality compares the yyyy-MM-dd text of the two dates.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDate {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    private String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public int day;
    public Calendar calendar;
    public int month;
    public int year;

    public CalendarDate() {
        setTime(System.currentTimeMillis());
    }

    public CalendarDate(long timeInMillis) {
        setTime(timeInMillis);
    }

    /**
     * Keeps a reference to the caller's Calendar rather than a copy. Later getTimeMillis or
     * setFromString calls therefore change the caller's object too.
     */
    public CalendarDate(Calendar calendar) {
        if (this.calendar == null) {
            this.calendar = calendar;
        }
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Starts from the current time and then overwrites it with the parsed text. Text that fails to
     * parse leaves the current time in place.
     */
    public static CalendarDate parse(String text) {
        CalendarDate cDate = new CalendarDate();
        cDate.setFromString(text);
        return cDate;
    }

    /**
     * Reuses any existing calendar, so a Calendar handed to the constructor keeps being updated.
     */
    private void setTime(long timeInMillis) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(timeInMillis);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Only year, month and day are written back. The hour, minute and second already in the
     * calendar stay, so the result is midnight only if the calendar already was.
     */
    public long getTimeMillis() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * A string of 11 characters or fewer is treated as a date and padded with "
     * 00:00:00.000000000". A longer string is taken to already hold a time and gets ".000000000"
     * appended. Either way the result is in the form Timestamp.valueOf parses.
     */
    public void setFromString(String dateString) {
        StringBuffer timeString = new StringBuffer(dateString);
        if (dateString.length() > 11) {
            timeString.append(".000000000");
        } else {
            timeString.append(" 00:00:00.000000000");
        }
        // Fallback used when parsing throws: the stack trace is printed and the date becomes the
        // current time.
        Timestamp stamp = new Timestamp(System.currentTimeMillis());
        try {
            stamp = Timestamp.valueOf(timeString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendar.setTimeInMillis(stamp.getTime());
        setTime(calendar.getTimeInMillis());
    }

    public String formatIso() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return formatter.format(new Date(getTimeMillis()));
    }

    public String formatShort() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        return formatter.format(new Date(getTimeMillis()));
    }

    public String getWeekdayName() {
        // Reads the calendar's day of week, not the year, month and day fields.
        int weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekNames[weekdayIndex];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CalendarDate date = (CalendarDate) o;
        // formatIso calls getTimeMillis on both objects, which writes each object's fields into
        // its own calendar.
        return this.formatIso().equals(date.formatIso());

    }

    /**
     * Month is stored zero-based, so one is added. Month index 0 and day 9 add 109 to year*10000.
     */
    public int toDateKey() {
        return year * 10000 + (month + 1) * 100 + day;
    }

    @Override
    public int hashCode() {
        // weekNames holds the same contents in every instance, so only day, month and year change
        // the hash. These are the fields that equals compares through formatIso.
        int result = weekNames != null ? Arrays.hashCode(weekNames) : 0;
        result = 31 * result + day;
        result = 31 * result + month;
        result = 31 * result + year;
        return result;
    }

}
