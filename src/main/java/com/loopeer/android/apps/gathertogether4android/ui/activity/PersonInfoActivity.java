/*
 * Shows a user's profile. onCreate binds the views, reads a user id from the launching intent and
 * asks MainApi for that account's details, sending the current account id and token and handing
 * the reply to PersonInfoLoadCallback. showUserInfo fills the avatar and the text rows from a
 * UserProfile. Tapping the avatar opens an image screen showing the avatar, or the placeholder
 * drawable when no avatar is available.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItemTwoText;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;
import com.loopeer.android.apps.gathertogether4android.utils.ResourceUriHelper;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

public class PersonInfoActivity extends SocialSportBaseActivity {

    @Bind(R.id.person_info_avatar) SimpleDraweeView mPersonInfoAvatar;
    @Bind(R.id.person_info_nickname) SeparateListItemTwoText mPersonInfoNickname;
    @Bind(R.id.person_info_sex) SeparateListItemTwoText mPersonInfoSex;
    @Bind(R.id.person_info_addr) SeparateListItemTwoText mPersonInfoAddr;
    @Bind(R.id.person_info_label) SeparateListItemTwoText mPersonInfoLabel;
    @Bind(R.id.person_info_age) SeparateListItemTwoText mPersonInfoAge;
    @Bind(R.id.person_info_intro) SeparateListItemTwoText mPersonInfoIntro;

    private MainApi userManager;
    String userId;
    UserProfile userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Binding must follow setContentView, or the lookups find no views.
        ButterKnife.bind(this);
        userManager = ApiClient.getMainApi();
        setupActionBar();
        // readUserId has to run before setupToolbar, which sends userId in the request.
        readUserId();
        setupToolbar();
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void readUserId() {
        userId = getIntent().getStringExtra("extra_id");
    }

    /**
     * Issues the profile request; the reply is handled asynchronously by PersonInfoLoadCallback,
     * not by this method.
     */
    void setupToolbar() {
        userManager.getAccountDetail(
            AccountUtils.getUserId(), AccountUtils.getToken(), userId,
            new PersonInfoLoadCallback(this));
    }

    void showUserInfo(UserProfile userInfo) {
        // The avatar image is requested at 100 by 100.
        ImageDisplayHelper.displayImage(mPersonInfoAvatar, userInfo.avatar, 100, 100);
        mPersonInfoNickname.setText2(userInfo.nickname);
        // Any sex other than FEMALE, including null, is shown as MALE.
        mPersonInfoSex.setText2(userInfo.sex == Gender.FEMALE? Gender.FEMALE.getName() : Gender.MALE.getName());
        mPersonInfoAddr.setText2(userInfo.address);
        // Labels are shown space-separated.
        mPersonInfoLabel.setText2(DataFormatUtils.replaceCommas(userInfo.label));
        // The row shows the result of DateUtil.calculateAge on the age field, not the raw stored
        // value.
        mPersonInfoAge.setText2(DateUtil.calculateAge(userInfo.age));
        mPersonInfoIntro.setText2(userInfo.summary);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        // Other items go to the base class; only home is consumed here.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.person_info_avatar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_info_avatar:
                // Falls back to the placeholder drawable's resource URI when the userInfo field is
                // null or its avatar is empty; both paths pass the same placeholder resource.
                if (userInfo == null || TextUtils.isEmpty(userInfo.avatar)) {
                    ActivityLauncher.openImageScaleWithPlaceholder(
                        this, ResourceUriHelper.resourceUri(R.drawable.ic_placeholder_avator), R.drawable.ic_placeholder_avator);
                } else {
                    ActivityLauncher.openImageScaleWithPlaceholder(this, userInfo.avatar, R.drawable.ic_placeholder_avator);
                }
                break;
        }
    }
}
