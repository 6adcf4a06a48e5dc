package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.api.params.LoginBody;
import com.loopeer.android.apps.gathertogether4android.api.params.QuickLoginBody;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginCallback;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginHelper;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Phone and password login, or login through WeChat, Weibo or QQ. A forced logout arrives here
 * with "extra_error_tag", which is shown in an alert.
 */
public class LoginActivity extends SocialSportBaseActivity implements ShareHelper.LoginCallback {

    @Bind(R.id.edit_login_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_login_password)
    EditText mEditPassword;

    private MainApi userApi;
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userApi = ApiClient.getMainApi();
        shareHelper = new ShareHelper(this, this);
        showErrorTag(getIntent().getStringExtra("extra_error_tag"));
    }

    private void showErrorTag(String errorTag) {
        if (errorTag == null) return;
        new AlertDialog.Builder(this)
                .setMessage("is_account_removed".equals(errorTag)
                        ? R.string.login_account_removed : R.string.login_conflict)
                .setPositiveButton(R.string.ok, new LoginAlertDismissListener(this))
                .setNegativeButton(R.string.cancel, new LoginAlertCancelListener(this))
                .show();
    }

    @OnClick({R.id.btn_login, R.id.text_login_register, R.id.text_login_find_pass,
            R.id.login_wechat, R.id.login_weibo, R.id.login_qq})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.text_login_register:
                ActivityLauncher.openRegister(this);
                break;
            case R.id.text_login_find_pass:
                ActivityLauncher.openFindPass(this);
                break;
            case R.id.login_wechat:
                shareHelper.login(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_weibo:
                shareHelper.login(SHARE_MEDIA.SINA);
                break;
            case R.id.login_qq:
                shareHelper.login(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void login() {
        LoginBody body = new LoginBody();
        body.phone = mEditPhone.getText().toString();
        body.password = mEditPassword.getText().toString();
        if (!body.isValid()) {
            showToast(R.string.login_invalid);
            return;
        }
        showProgress("");
        userApi.login(body, new LoginCallback(this, this));
    }

    /**
     * The profile is stored before the chat login, which reads it.
     */
    final void onLoginSuccess(UserProfile user) {
        AccountUtils.setUser(user);
        AccountUtils.saveUser();
        ChatLoginHelper.login(this, new ChatLoginCallback(this));
        ActivityLauncher.openMain(this, null, null);
        finish();
    }

    @Override
    public void onLoginSuccess(QuickLoginBody info) {
        userApi.quickLogin(info, new LoginCallback(this, this));
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        dismissProgress();
        showToast(errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
