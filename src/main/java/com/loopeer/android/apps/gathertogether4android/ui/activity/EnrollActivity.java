/*
 * Collects an application for the Activity2 passed in the intent and submits it. onCreate builds
 * an empty ActivityApplyBody, takes the activity id from the intent extra and attaches a phone
 * watcher. The intro row opens a text input screen whose result becomes the summary. The submit
 * button shows blocking progress and sends the body.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityApplyBody;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;

public class EnrollActivity extends SocialSportBaseActivity {

    @Bind(R.id.edit_enroll_phone)
    EditText mEditEnrollPhone;
    @Bind(R.id.enroll_person_intro)
    TextView mEnrollPersonIntro;
    @Bind(R.id.btn_enroll_submit)
    Button mBtnEnrollSubmit;

    /**
     * Package-visible, like enrollData, so other classes in this package can reach them.
     */
    Activity2 activityInfo;
    private MainApi enrollRepository;
    ActivityApplyBody enrollData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll);

        enrollData = new ActivityApplyBody();
        enrollRepository = ApiClient.getMainApi();

        loadIntentData();
        initListeners();
    }

    private void loadIntentData() {
        // The extra is read and its id used at once, so this screen expects to be started with an
        // Activity2 under this key.
        activityInfo = (Activity2) getIntent().getSerializableExtra("extra_enroll_activity");
        enrollData.activityId = activityInfo.id;
    }

    private void initListeners() {
        initPhoneInput();
    }

    private void refreshPersonIntro() {
        mEnrollPersonIntro.setText(enrollData.summary);
    }


    private void initPhoneInput() {
        mEditEnrollPhone.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @OnClick({R.id.enroll_person_intro, R.id.btn_enroll_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enroll_person_intro:
                ActivityLauncher.openTextInputForResult(this, enrollData.summary, getResources().getString(R.string.person_intro), 40);
                break;
            case R.id.btn_enroll_submit:
                // Progress is shown before the request goes out, and the result goes to a callback
                // given this activity.
                showBlockingProgress("");
                enrollRepository.submitActivityApply(enrollData,new EnrollResultCallback(this));
                break;
        }
    }

    final void updateSubmitButton() {
        // Enables submit only while the body reports itself valid.
        mBtnEnrollSubmit.setEnabled(enrollData.isValid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is taken as the summary, whatever its request code, because the
        // intro row is the only screen this class starts for a result.
        if (resultCode == RESULT_OK) {
            enrollData.summary = data.getStringExtra("extra_publish_desc");
            refreshPersonIntro();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
