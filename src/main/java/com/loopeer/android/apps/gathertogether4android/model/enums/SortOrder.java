/*
 * Distance sort choices where UNLIMITED has a null id, so getId can return null. toString returns
 * the Chinese display text.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

public enum SortOrder {
    UNLIMITED(null, "不限"),
    NEAR("0", "离我最近的"),
    FAR("1", "离我最远的");

    private String id;
    private String name;

    SortOrder(String id, String name) {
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
