/*
 * Registration form; valid when the phone passes PhoneValidator, the captcha is exactly 4
 * characters and the password is 6 to 16 characters, so a 3-character captcha fails. checkValid is
 * public here, widening the base access.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import android.text.TextUtils;

import com.loopeer.android.apps.gathertogether4android.utils.PhoneValidator;

public class RegisterBody extends BaseRequestBody {
    public String phone;
    public String captcha;
    public String password;

    @Override
    public boolean checkValid() {
        return !TextUtils.isEmpty(phone) &&
                PhoneValidator.isValidPhone(phone) &&
                !TextUtils.isEmpty(captcha) &&
                captcha.length() == 4 &&
                !TextUtils.isEmpty(password) &&
                password.length() >= 6 &&
                password.length() <= 16;
    }
}
