/*
 * sendSms opens an SMS compose screen for a number with an empty body. dial shows a confirmation
 * dialog whose OK button runs callNumber. A null or empty number only shows a toast. callNumber
 * starts a direct call and shows a toast when no app can take it.
 */
package com.loopeer.android.librarys.hxlib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class PhoneUtils {

    public static void sendSms(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(context, "号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The smsto: scheme with ACTION_VIEW opens a compose screen addressed to the number rather
        // than sending a message.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        sendIntent.putExtra("sms_body", "");
        context.startActivity(sendIntent);
    }

    public static void dial(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(context, "号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialConfirm(context, phoneNumber);
    }

    private static void showDialConfirm(Context context, String phoneNumber) {
        new AlertDialog.Builder(context)
                .setMessage(phoneNumber)
                .setPositiveButton(R.string.common_phone_ok, new DialClickListener(context, phoneNumber))
                .setNegativeButton(R.string.common_phone_cancel, new EmptyDialogClickListener())
                .show();
    }

    static void callNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // resolveActivity returns null when no app handles ACTION_CALL; starting the intent anyway
        // would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "未找到电话应用", Toast.LENGTH_SHORT).show();
        }
    }

}
