/*
 * Enrollment states encoded in JSON as "0" to "5", in the order an enrollment can move from joined
 * through payment to refund.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

import com.google.gson.annotations.SerializedName;

public enum EnrollStatus {
    @SerializedName("0")
    UNENROLLED,
    @SerializedName("1")
    ENROLLED,
    @SerializedName("2")
    UNPAID,
    @SerializedName("3")
    PAID,
    @SerializedName("4")
    WAITING_REFUND,
    @SerializedName("5")
    REFUNDED
}
