/*
 * Filter choices where toString gives the Chinese display text, used by adapters, and getId gives
 * the code "0" or "1".
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

public enum FilterType {
    UNLIMITED("0", "不限"),
    MINE("1", "我关注的");

    private String id;
    private String name;

    FilterType(String id, String name) {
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
