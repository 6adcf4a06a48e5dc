/*
 * Lets the logged-in user change their password. Text watchers are attached to the three fields,
 * and updateConfirmButton enables the confirm button only while every field holds 6 to 16
 * characters. A click sends the update request only when the new password and its confirmation
 * match.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public class ModifyPassActivity extends SocialSportBaseActivity {

    private MainApi userApi;
    @Bind(R.id.edit_oldpass)
    EditText mEditOldpass;
    @Bind(R.id.edit_newpass)
    EditText mEditNewpass;
    @Bind(R.id.edit_newpass_confirm)
    EditText mEditNewpassConfirm;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;

    String oldPassword;
    String newPassword;
    String newPasswordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass);
        userApi = ApiClient.getMainApi();
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        mEditOldpass.addTextChangedListener(new OldPasswordWatcher(this));
        mEditNewpass.addTextChangedListener(new NewPasswordWatcher(this));
        mEditNewpassConfirm.addTextChangedListener(new NewPasswordConfirmWatcher(this));
    }

    /**
     * Each field's length is checked on its own, with both bounds included. Lengths 6, 8 and 8
     * enable the button, while a 5-character old password or a 17-character new one disables it.
     * Equality is left to passwordsMatch.
     */
    final void updateConfirmButton() {
        if (mEditOldpass.length() < 6 || mEditOldpass.length() > 16
                || mEditNewpass.length() < 6 || mEditNewpass.length() > 16
                || mEditNewpassConfirm.length() < 6 || mEditNewpassConfirm.length() > 16) {
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_confirm)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // A mismatch only shows a toast, and no request is sent.
                if (passwordsMatch()) {
                    userApi.updatePassword(AccountUtils.getUserId(), AccountUtils.getToken(),
                            oldPassword, newPassword, new ModifyPassCallback(this));
                }
                break;
        }
    }

    public boolean passwordsMatch() {
        // Compares the stored newPassword and newPasswordConfirm strings, not the EditText
        // contents.
        boolean result = newPassword.equals(newPasswordConfirm);
        if (!result) {
            showToast("你两次输入的密码不一致");
        }
        return result;
    }

}
