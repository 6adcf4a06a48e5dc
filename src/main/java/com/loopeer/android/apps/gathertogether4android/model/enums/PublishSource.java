/*
 * Publisher filter where UNLIMITED carries a null id and every other constant a code, so getId can
 * return null. toString returns the Chinese display text.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

public enum PublishSource {
    UNLIMITED(null, "不限"),
    OFFICIAL("0", "官方发布"),
    PERSON("1", "个人发布");

    private final String id;
    private final String name;

    PublishSource(String id, String name) {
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
