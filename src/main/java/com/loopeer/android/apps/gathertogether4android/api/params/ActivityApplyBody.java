/*
 * Request body for applying to an activity; only the phone number decides validity, so an empty
 * summary or activity id still passes checkValid.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.gathertogether4android.utils.PhoneValidator;

public class ActivityApplyBody extends BaseRequestBody {
    @SerializedName("activity_id")
    public String activityId;
    public String phone;
    public String summary;

    @Override
    protected boolean checkValid() {
        return PhoneValidator.isValidPhone(phone);
    }
}
