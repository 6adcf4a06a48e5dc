package com.loopeer.android.apps.gathertogether4android.model.enums;

/**
 * The follow action sent as follow_type: "1" follows, "0" stops following. toString gives the code.
 */
public enum FollowState {
    FOLLOW("1"),
    FOLLOW_NOT("0");

    private final String mValue;

    FollowState(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
