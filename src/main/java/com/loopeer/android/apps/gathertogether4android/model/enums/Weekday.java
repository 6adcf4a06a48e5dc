/*
 * Weekday filter whose ids number Sunday "1" through Saturday "7", the same scheme as the
 * java.util.Calendar day constants. UNLIMITED has a null id, and toString returns the Chinese
 * display text.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

public enum Weekday {
    UNLIMITED(null, "不限"),
    MONDAY("2", "周一"),
    TUESDAY("3", "周二"),
    WEDNESDAY("4", "周三"),
    THURSDAY("5", "周四"),
    FRIDAY("6", "周五"),
    SATURDAY("7", "周六"),
    SUNDAY("1", "周日");

    private String id;
    private String name;

    Weekday(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
