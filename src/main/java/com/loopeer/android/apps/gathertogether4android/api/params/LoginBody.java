/*
 * Login credentials; valid only with a phone that PhoneValidator accepts and a password of 6 to 16
 * characters inclusive, so 5 characters fail and 16 pass.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.loopeer.android.apps.gathertogether4android.utils.PhoneValidator;

public class LoginBody extends BaseRequestBody {
    public String phone;
    public String password;

    @Override
    protected boolean checkValid() {
        return !TextUtils.isEmpty(phone) &&
                PhoneValidator.isValidPhone(phone) &&
                !TextUtils.isEmpty(password) &&
                password.length() >= 6 &&
                password.length() <= 16;

    }
}
