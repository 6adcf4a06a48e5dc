/*
 * Static helpers that turn raw values into display text: byte counts into megabytes, meter
 * distances into m or km, and comma-separated strings into lists, tag labels or trimmed forms.
 * Empty or null input gives an empty result, or null in splitCommas and stripAfterComma.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.text.TextUtils;

import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataFormatUtils {

    public static String formatFileSize(long fileSize) {
        // Divides by 1048576 (bytes per MiB) and rounds up to two decimals: 1048577 bytes gives
        // 1.01MB, and 1572864 gives 1.5MB because float printing drops the trailing zero.
        return (new BigDecimal(fileSize / 1048576f))
                .setScale(2, BigDecimal.ROUND_UP).floatValue()
                + "MB";
    }

    public static String replaceCommas(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        } else {
            return origin.replace(",", " ");
        }
    }

    public static String joinCommaSeparated(List<String> list) {
        return list == null || list.size() == 0 ? "" : TextUtils.join(",", list);
    }

    public static String joinTagNames(List<TagLabel> list) {
        String res;
        if (list == null || list.size() == 0) {
            res = "";
        } else if (list.size() == 1) {
            res = list.get(0).name;
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).name);
                if (i != list.size() - 1) {
                    builder.append(",");
                }
            }
            res = builder.toString();
        }
        return res;
    }

    public static String keepFirstTwoFields(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // The limit of 3 leaves the remainder in the third part, whose tail after its first comma
        // is then cut, so at most three fields stay: "a,b,c,d" gives "a,b,c".
        String[] split = s.split(",", 3);
        if (split.length == 3) {
            split[2] = split[2].replaceAll(",.*", "");
        }
        return TextUtils.join(",", split);
    }

    static public ArrayList<String> splitToList(String toSplit) {
        if (TextUtils.isEmpty(toSplit)) {
            return new ArrayList<>();
        } else {
            // String.split drops trailing empty fields, so "a,b," gives [a, b]; the copy makes the
            // list resizable.
            String[] splitArray = toSplit.split(",");
            return new ArrayList<String>(Arrays.asList(splitArray));
        }
    }

    static public String[] splitCommas(String toSplit) {
        if (TextUtils.isEmpty(toSplit)) {
            // Returns null rather than an empty array, unlike splitToList.
            return null;
        } else {
            return toSplit.split(",");
        }
    }

    static public String formatResource(int res, String args) {
        GatherTogetherApp app = GatherTogetherApp.getApp();
        return String.format(app.getResources().getString(res), args);
    }

    /**
     * 两个逗号分隔的列表逐项拼接，每项一行
     */
    static public String joinPairs(String remindTime, String events,
                                   String joinStr) {

        // events needs at least as many entries as remindTime, because items are paired by index.
        // An empty remindTime gives "".
        if (events == null || events.isEmpty()) {
            return "";
        }

        ArrayList<String> dateList = splitToList(remindTime);
        ArrayList<String> eventList = splitToList(events);

        StringBuffer res = new StringBuffer();
        // Each line is the formatted time, a space, joinStr and the paired event, so "t1,t2" with
        // "e1,e2" gives two lines joined by a newline.
        for (int i = 0; i < dateList.size(); i++) {
            res.append(DateUtil.formatTimeRangeFromString(dateList.get(i))).
                    append(" ").
                    append(joinStr).
                    append(eventList.get(i)).
                    append("\n");
        }

        //remove the last '\n'
        if (res.length() > 0) {
            res.deleteCharAt(res.length() - 1);
        }
        return res.toString();
    }

    //转换成标签列表
    static public ArrayList<TagLabel> toTagList(String labels) {
        ArrayList<String> s = splitToList(labels);
        ArrayList<TagLabel> list = new ArrayList<>();
        for (String item : s) {
            list.add(new TagLabel(item));
        }
        return list;
    }

    static public String formatDistance(String distance) {
        String ret;
        if (distance == null || distance.length() == 0) {
            ret = "";
        } else {
            // Double.valueOf throws on non-numeric text; the value is rounded to whole meters
            // before a unit is chosen.
            long temp = Math.round(Double.valueOf(distance));
            if (temp < 100) {
                ret = "<100m";
            } else if (temp < 1000) {
                ret = String.valueOf(temp) + "m";
            } else {
                // 1500 gives "1.5km"; String.format uses the default locale, so the decimal
                // separator can differ.
                ret = String.format("%.1f", temp * 1.0 / 1000) + "km";
            }
        }

        return ret;
    }

    static public String stripAfterComma(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            // Keeps only the text before the first comma: "a,b" gives "a".
            return content.replaceAll(",.*", "");
        }
    }
}
