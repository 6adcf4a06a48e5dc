package com.loopeer.android.apps.gathertogether4android.model.enums;

/**
 * Which side of an account's follow list is shown: "0" the accounts it follows, "1" its fans.
 * toString gives the code.
 */
public enum FollowType {
    FOLLOW("0"),
    FANS("1");

    private final String mValue;

    FollowType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
