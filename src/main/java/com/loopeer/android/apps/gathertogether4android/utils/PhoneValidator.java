/*
 * Accepts a phone number only when it is exactly eleven ASCII digits, so a leading plus, spaces or
 * dashes fail; null returns false.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {

    public static boolean isValidPhone(String phone) {
        if (phone == null) return false;

        String regex = "^\\d{11}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }
}
