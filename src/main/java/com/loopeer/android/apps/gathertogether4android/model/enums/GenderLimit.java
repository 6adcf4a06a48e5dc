/*
 * Gender restriction choices, each with a server id and a display label returned by toString;
 * UNLIMITED has a null id.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

public enum GenderLimit {
    UNLIMITED(null,"不限"),
    MALE("0","仅限男性"),
    FEMALE("1","仅限女性");

    private String id;
    private String name;

    GenderLimit(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
