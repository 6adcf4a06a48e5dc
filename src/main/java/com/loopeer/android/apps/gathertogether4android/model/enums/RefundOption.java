package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Pairs the refund codes "0" and "1" with string resource ids, so callers resolve the display text
 * through getStringRes against the app resources.
 */
public enum RefundOption {
    @SerializedName("0")
    SUPPORTED(R.string.refund_supported),
    @SerializedName("1")
    NOT_SUPPORTED(R.string.refund_not_supported);

    private final int mStringRes;

    RefundOption(int res) {
        mStringRes = res;
    }

    public int getStringRes() {
        return mStringRes;
    }
}
