/*
 * onCreate starts two loads together: SettingCacheSizeTask sums the cache directories into
 * cacheSize, and a coach certification request replies to SettingUserInfoCallback. Every row tap
 * arrives in onClick, which either opens a screen through ActivityLauncher or, for clean cache and
 * logout, shows a confirm dialog whose positive listener does the work.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.io.File;

/**
 * Settings: coach certification, password, cache, feedback, agreement, about and logout. The
 * coach row is enabled once the certification state has loaded.
 */
public class SettingActivity extends SocialSportBaseActivity {

    @Bind(R.id.setting_coach_certificate)
    SeparateListItem coachCertificate;
    @Bind(R.id.setting_clean_cache)
    SeparateListItem cleanCache;

    /**
     * Read when the coach row is tapped; onClick passes whatever it holds at that moment, which is
     * null if nothing has assigned it yet.
     */
    CoachProfile settingsModel;
    /**
     * Running byte total; SettingCacheSizeTask adds into it in the background and shows it in
     * onPostExecute.
     */
    long cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        new SettingCacheSizeTask(this).execute();
        ApiClient.getMainApi().getCoachCertDetail(AccountUtils.getUserId(), AccountUtils.getToken(),
                new SettingUserInfoCallback(this));
    }

    @OnClick({R.id.setting_coach_certificate, R.id.setting_modify_pass, R.id.setting_clean_cache,
            R.id.setting_feedback, R.id.setting_protocol, R.id.setting_about, R.id.btn_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_coach_certificate:
                ActivityLauncher.openCoachCertification(this, settingsModel);
                break;
            case R.id.setting_modify_pass:
                ActivityLauncher.openModifyPass(this);
                break;
            case R.id.setting_clean_cache:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.setting_clean_cache_confirm)
                        .setPositiveButton(R.string.ok, new SettingClearDialogListener(this))
                        .setNegativeButton(R.string.cancel, new SettingCleanCacheCancelDialogListener(this))
                        .show();
                break;
            case R.id.setting_feedback:
                ActivityLauncher.openFeedback(this);
                break;
            case R.id.setting_protocol:
                ActivityLauncher.openProtocol(this);
                break;
            case R.id.setting_about:
                ActivityLauncher.openAbout(this);
                break;
            case R.id.btn_logout:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.setting_logout_confirm)
                        .setPositiveButton(R.string.ok, new SettingLogoutDialogListener(this))
                        .setNegativeButton(R.string.cancel, new SettingLogoutCancelDialogListener(this))
                        .show();
                break;
        }
    }

    final void clearCache() {
        new SettingCacheClearTask(this).execute();
    }

    /**
     * Adds the size of every plain file under file to cacheSize, walking directories depth-first;
     * it never resets the total, so a new measurement needs cacheSize set to zero first. For
     * example, files of 100 and 250 bytes plus a subdirectory holding 50 bytes raise it by 400.
     */
    final void calculateCacheSize(File file) {
        if (file == null) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when a directory cannot be read, and such a directory then
            // adds nothing.
            if (children != null) {
                for (File child : children) {
                    calculateCacheSize(child);
                }
            }
        } else {
            cacheSize += file.length();
        }
    }

    /**
     * Deletes everything under file but keeps file itself, so the cache directories stay in place;
     * a plain file passed in has no children and is left untouched.
     */
    final void deleteRecursively(File file) {
        if (file == null) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before child.delete(), since File.delete fails on a
                // directory that still has entries.
                deleteRecursively(child);
                child.delete();
            }
        }
    }
}
