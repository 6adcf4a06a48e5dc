/*
 * Both buttons land in onClick, which checks input before any request: a valid phone for the
 * captcha, and for registration a true captchaSent flag plus a RegisterBody that passes isValid.
 * Requests go through the MainApi fetched in onCreate, and their replies arrive in callback
 * objects built with this activity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.api.params.RegisterBody;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginCallback;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginHelper;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PhoneValidator;

/**
 * Registration with an SMS captcha: the captcha button asks the server to send one and then
 * counts down; the submit button registers and logs in with the returned profile.
 */
public class RegisterActivity extends SocialSportBaseActivity {

    @Bind(R.id.edit_register_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_register_captcha)
    EditText mEditCaptcha;
    @Bind(R.id.edit_register_password)
    EditText mEditPassword;
    @Bind(R.id.btn_sent_captcha)
    Button mSentCaptcha;

    /**
     * Set in onCreate; onClick and submit both use it, so neither may run before onCreate.
     */
    MainApi userApi;
    /**
     * Gate for registration: while it is false, the register button only shows a toast.
     */
    boolean captchaSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        userApi = ApiClient.getMainApi();
    }

    @OnClick({R.id.btn_sent_captcha, R.id.btn_register})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sent_captcha:
                String phone = mEditPhone.getText().toString();
                // An invalid phone stops here with a toast, so no captcha request is sent.
                if (!PhoneValidator.isValidPhone(phone)) {
                    showToast(R.string.register_invalid_phone);
                    return;
                }
                userApi.getCaptcha(phone, new RegisterSuccessCallback(this));
                break;
            case R.id.btn_register:
                if (!captchaSent) {
                    showToast(R.string.register_captcha_first);
                    return;
                }
                // All three values are taken untrimmed; RegisterBody.isValid decides whether they
                // are acceptable.
                RegisterBody body = new RegisterBody();
                body.phone = mEditPhone.getText().toString();
                body.captcha = mEditCaptcha.getText().toString();
                body.password = mEditPassword.getText().toString();
                if (!body.isValid()) {
                    showToast(R.string.register_invalid);
                    return;
                }
                // Progress is shown only once validation has passed, just before the request goes
                // out.
                showProgress("");
                submit(body);
                break;
        }
    }

    void submit(RegisterBody body) {
        userApi.register(body, new RegisterResultCallback(this));
    }

    final void startCountDown() {
        // 60000 ms in steps of 1000 ms gives sixty one-second ticks over one minute.
        new CaptchaCountDownTimer(this, 60000, 1000).start();
    }

    /**
     * Same as a login: the profile is stored before the chat login, which reads it.
     */
    final void handleLogin(UserProfile user) {
        AccountUtils.setUser(user);
        AccountUtils.saveUser();
        ChatLoginHelper.login(this, new ChatLoginCallback(this));
        // Main is opened and this screen finished, so Back from main does not return to
        // registration.
        ActivityLauncher.openMain(this, null, null);
        finish();
    }
}
