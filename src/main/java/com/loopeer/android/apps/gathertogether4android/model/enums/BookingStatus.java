package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps booking availability codes "0" and "1" onto two constants. toString gives back the code,
 * and the static block indexes every constant by that code.
 */
public enum BookingStatus {
    @SerializedName("0")
    CAN_BOOK("0"),
    @SerializedName("1")
    CANOT_BOOK("1");

    private final String mValue;

    BookingStatus(String value) {
        mValue = value;
    }

    private final static Map<String, BookingStatus> STRING_MAPPING = new HashMap<>();

    static {
        // Upper-casing leaves the digit codes unchanged, so each key is the code itself.
        for (BookingStatus op : BookingStatus.values()) {
            STRING_MAPPING.put(op.toString().toUpperCase(), op);
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
