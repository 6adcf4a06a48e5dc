/*
 * Maps gender codes onto constants, including an empty code for no choice. fromId looks codes up
 * in a map built from every constant's toString, and getName gives the Chinese label.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum Gender {

    @SerializedName("")
    NOT_SURE("", "不限"),
    @SerializedName("0")
    MALE("0", "男"),
    @SerializedName("1")
    FEMALE("1", "女"),
    /**
     * ANY has an empty display name, while NOT_SURE has the empty code.
     */
    @SerializedName("2")
    ANY("2", "");

    private final String id;
    private final String name;

    Gender(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private final static Map<String, Gender> STRING_MAPPING = new HashMap<>();

    public static Gender fromId(String id) {
        // "0" yields MALE and "" yields NOT_SURE; an unknown code yields null, and a null id
        // throws from toUpperCase.
        return STRING_MAPPING.get(id.toUpperCase());
    }

    static {
        for (Gender op : Gender.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return id;
    }

    public String getName() {
        return name;
    }
}
