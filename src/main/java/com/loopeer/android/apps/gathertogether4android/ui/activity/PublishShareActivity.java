/*
 * Builds and posts a share feed: text capped by a 400-length filter, images from an
 * ImageGroupView, and an optional linked activity. onCreate creates the FeedSubmitBody request,
 * configures the image group and content filter, and asks for the user's activity names, which
 * PublishShareMembersCallback puts into activities. The submit button uploads images with
 * ImageUploader. submitShare then fills in location and activity details and posts the request
 * through FeedApi. updateSubmitButton lets request.isValid() decide whether submitting is allowed.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.params.FeedSubmitBody;
import com.loopeer.android.apps.gathertogether4android.api.FeedApi;
import com.loopeer.android.apps.gathertogether4android.model.Category;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SinglePickerDialogFragment;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;
import com.loopeer.android.apps.gathertogether4android.utils.LengthInputFilter;

import java.util.ArrayList;
import java.util.List;

public class PublishShareActivity extends SocialSportBaseActivity {
    @Bind(R.id.edit_publish_share_content)
    EditText editPublishShareContent;
    @Bind(R.id.text_title_name)
    TextView mTextTitileName;
    @Bind(R.id.image_publish_share)
    ImageGroupView imageGroupView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private FeedApi shareApi;
    /**
     * Accumulates the post: the image key string is set in onActivityResult, while location and
     * activity fields are set in fillRequest just before sending.
     */
    FeedSubmitBody request;
    List<Category> activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_share);
        request = new FeedSubmitBody();
        shareApi = ApiClient.getFeedApi();
        // Stays empty until PublishShareMembersCallback fills it, and the activity picker
        // refuses to open while it is empty.
        activities = new ArrayList<>();
        setupImageAndContent();

        setupToolbar();
    }

    private void setupToolbar() {
        ApiClient.getFeedApi().getActivityNames(
                AccountUtils.getUserId(),
                AccountUtils.getToken(),
                new PublishShareMembersCallback(this));
    }

    private void setupImageAndContent() {
        // The image group needs the fragment manager and the user id as its union key before it
        // can pick and key images.
        imageGroupView.setFragmentManager(getSupportFragmentManager());
        imageGroupView.setUnionKey(AccountUtils.getUserId());
        editPublishShareContent.setFilters(new InputFilter[]{
                new LengthInputFilter(400, true)
        });
        watchContentLength();
    }

    private void watchContentLength() {
        editPublishShareContent.addTextChangedListener(new ShareTextWatcher(this));
    }

    final void updateSubmitButton() {
        // Recomputed after each change that could affect validity, for example after images return
        // in onActivityResult.
        btnSubmit.setEnabled(request.isValid());
    }

    @OnClick({R.id.btn_submit, R.id.layout_title_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                uploadImages();
                break;
            case R.id.layout_title_name:
                // Stays empty until the activity names arrive, so tapping the title row first
                // shows a toast and does not open the picker.
                if(activities.isEmpty()){
                    GatherTogetherApp.showToast(R.string.event_optional_empty);
                }else {
                    showActivityPicker();
                }
                break;
        }
    }

    private void showActivityPicker() {
        SinglePickerDialogFragment picker = new SinglePickerDialogFragment();
        picker.setTitle(getString(R.string.activity_name_dialog_title));
        picker.setItems(collectActivityNames());
        picker.setCallback(new PublishShareTitleCallback(this));
        picker.show(getSupportFragmentManager(), null);
    }

    private List<String> collectActivityNames() {
        List<String> names = new ArrayList<>();
        for (Category activity : activities) {
            // Names are collected in the same order as activities; fillRequest later matches the
            // chosen name back by string equality, not by position.
            names.add(activity.name);
        }
        return names;
    }

    private void uploadImages() {
        new ImageUploader(this).upload(
                imageGroupView.getUploadImageUrlKeys(),
                new PublishShareImageUploadCallback(this)
        );
    }

    final void submitShare() {
        // Progress is shown before the request is filled and sent.
        showProgress("");
        fillRequest();
        shareApi.submitFeed(request, new PublishShareSubmitCallback(this));
    }

    private void fillRequest() {
        Location location = GatherTogetherApp.getUserInfo();
        // Without a known location, longitude and latitude keep whatever values request already
        // held.
        if (location != null) {
            request.longitude = location.longitude;
            request.latitude = location.latitude;
        }
        String actName = mTextTitileName.getText().toString().trim();
        // "无" stands for no linked activity
        if (!actName.equals("无")) {
            request.activityName = actName;
            // Every entry is checked, so when names repeat the last matching id wins; with no
            // match activityName is set but activityId is left unchanged.
            for (Category category : activities) {
                if (actName.equals(category.name))
                    request.activityId = category.id;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is passed on to the image group. The image key string is then
        // rebuilt from the whole group and validity is checked again.
        if (resultCode == RESULT_OK) {
            imageGroupView.handleActivityResult(requestCode, data);
            request.image = imageGroupView.getImageKeyString();
            updateSubmitButton();
        }
    }
}
