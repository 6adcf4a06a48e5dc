package com.loopeer.android.apps.gathertogether4android.ui.activity;

import com.loopeer.android.apps.gathertogether4android.api.params.RegisterBody;

/**
 * The register form (phone, captcha, new password) sent to forgetPassword instead.
 */
public class FindPassActivity extends RegisterActivity {

    boolean passwordChanged;

    @Override
    void submit(RegisterBody body) {
        userApi.forgetPassword(body, new FindPassCallback(this));
    }
}
