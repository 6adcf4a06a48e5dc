/*
 * Shows and submits a coach certification form. onCreate builds an empty CoachCertBody, copies the
 * non-null fields of the CoachProfile passed in the intent into it, and sets up the name field and
 * image group. Edit-state setup waits for onCreateOptionsMenu, because it writes to the edit menu
 * item. The sex, club and intro rows open a dialog or another screen, and onActivityResult copies
 * the returned text and image keys back into the body before redrawing. The editing flag, set from
 * the edit menu item, decides which inputs are enabled and whether submit shows.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.params.CoachCertBody;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.CertifyState;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;
import com.loopeer.android.apps.gathertogether4android.utils.LengthInputFilter;

public class CoachCertificationActivity extends SocialSportBaseActivity {

    @Bind(R.id.edit_coach_name)
    EditText editCoachName;
    @Bind(R.id.coach_sex_selector)
    SeparateListItem coachSexSelector;
    @Bind(R.id.coach_clubname)
    SeparateListItem coachClubname;
    @Bind(R.id.coach_person_intro)
    SeparateListItem coachPersonIntro;
    @Bind(R.id.image_coach_intro)
    ImageGroupView imageCoachIntro;

    @Bind(R.id.btn_coach_certificate_submit)
    Button btnCoachCertificateSubmit;

    /**
     * Request body that the form views and the submit call both read. It is package-visible, so
     * other classes in this package can read and change it.
     */
    CoachCertBody certificateData;
    private CoachProfile certificateDetail;
    private MainApi certificateRepository;
    private MenuItem menuEdit;

    /**
     * Set on any successful activity result, and package-visible so other classes in this package
     * can set it too. confirmExit asks before closing only when this flag and editing are both
     * true.
     */
    boolean edited;
    private boolean editMode;
    private CertifyState certificationStatus;

    private boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_certification);
        certificateData = new CoachCertBody();
        certificateRepository = ApiClient.getMainApi();
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        certificateDetail = (CoachProfile) getIntent().getSerializableExtra("extra_coach_cert_detail");
        // Each field is copied only when non-null, so a partial profile leaves the other body
        // fields as the new CoachCertBody set them. For example, isEdit "1" turns editMode on,
        // while "0" or null keeps it false.
        if (certificateDetail != null) {
            if (certificateDetail.isEdit != null) {
                editMode = "1".equals(certificateDetail.isEdit);
            }
            if (certificateDetail.status != null) {
                certificationStatus = certificateDetail.status;
            }
            if (certificateDetail.club != null) {
                certificateData.club = certificateDetail.club;
            }
            if (certificateDetail.image != null) {
                certificateData.image = certificateDetail.image;
            }
            if (certificateDetail.name != null) {
                certificateData.name = certificateDetail.name;
            }
            if (certificateDetail.sex != null) {
                certificateData.sex = certificateDetail.sex;
            }
            if (certificateDetail.summary != null) {
                certificateData.summary = certificateDetail.summary;
            }
        }
    }

    private void setupEditState() {
        // An uncertified state draws and locks nothing. Any other state fills the form from the
        // body and applies the current editing flag. When the profile does not allow editing, it
        // also shows the review notice and hides the edit item.
        if (certificationStatus != CertifyState.UNCERTIFIED) {
            refreshViews();
            refreshImages();
            if (!editMode) {
                showUnderReviewDialog();
                menuEdit.setVisible(false);
            }
            applyEditMode();
        }
    }

    private void initViews() {
        imageCoachIntro.setFragmentManager(getSupportFragmentManager());
        imageCoachIntro.setUnionKey(AccountUtils.getUserId());
        initNameField();
    }


    private void initNameField() {
        editCoachName.setFilters(new InputFilter[]{new LengthInputFilter(24)});
        editCoachName.addTextChangedListener(new NameTextWatcher(this));
    }

    /**
     * Redraws every input from certificateData. The image group stays editable whenever the
     * profile status is uncertified and otherwise follows editing. Submit is enabled only when the
     * body reports itself valid.
     */
    final void refreshViews() {
        editCoachName.setText(certificateData.name);
        coachPersonIntro.setText2(certificateData.summary);
        coachSexSelector.setText2(certificateData.getSexName());
        coachClubname.setText2(certificateData.club);
        if (certificateDetail.status == CertifyState.UNCERTIFIED) {
            imageCoachIntro.setEditable(true);
        } else {
            imageCoachIntro.setEditable(editing);
        }
        refreshSubmitButton();
    }

    private void refreshImages() {
        imageCoachIntro.setPhotosWithKey(DataFormatUtils.splitToList(certificateData.image));
    }

    final void refreshSubmitButton() {
        btnCoachCertificateSubmit.setEnabled(certificateData.isValid());
    }

    @OnClick({R.id.coach_sex_selector, R.id.coach_person_intro, R.id.coach_clubname, R.id.btn_coach_certificate_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coach_sex_selector:
                showSexSelectDialog();
                break;
            case R.id.coach_clubname:
                // Passes the current club text, the row's label and 60; the intro case below
                // passes 200. The results of both screens come back through onActivityResult.
                ActivityLauncher.openTextInputForComment(this, certificateData.club, coachClubname.getText1().getText().toString(), 60);
                break;
            case R.id.coach_person_intro:
                ActivityLauncher.openTextInputForResult(this, certificateData.summary, coachPersonIntro.getText1().getText().toString(), 200);
                break;
            case R.id.btn_coach_certificate_submit:
                submitCertificate();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK changes nothing. On success, code 20000 stores the returned text
        // as summary and code 20004 stores it as club. For example, 20004 with text "X" sets club
        // to "X", and the club row shows it after refreshViews.
        if (resultCode == RESULT_OK) {
            edited = true;
            switch (requestCode) {
                case 20000:
                    certificateData.summary = data.getStringExtra("extra_publish_desc");
                    break;
                case 20004:
                    certificateData.club = data.getStringExtra("extra_publish_desc");
                    break;
            }
            // The image group receives every successful result whatever its code. Its key string
            // then replaces certificateData.image, so image picks are saved on the same path.
            imageCoachIntro.handleActivityResult(requestCode, data);
            certificateData.image = imageCoachIntro.getImageKeyString();
            refreshViews();
        }
    }

    public void showSexSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(getResources().getStringArray(R.array.common_sex_simple), new CoachSexDialogListener(this));
        builder.show();
    }

    private void applyEditMode() {
        // When editing is true, the submit button shows, the edit item is disabled, and the four
        // inputs and the image group are enabled. When editing is false, the button is gone, the
        // edit item is enabled and the inputs are locked.
        if (editing) {
            btnCoachCertificateSubmit.setVisibility(View.VISIBLE);
        }
        if (!editing) {
            btnCoachCertificateSubmit.setVisibility(View.GONE);
        }
        imageCoachIntro.setEditable(editing);
        menuEdit.setEnabled(editing ? false : true);
        editCoachName.setEnabled(editing);
        coachSexSelector.setEnabled(editing);
        coachClubname.setEnabled(editing);
        coachPersonIntro.setEnabled(editing);
    }

    private void submitCertificate() {
        // Starts with the image upload, passing the group's upload keys and a callback that
        // receives this activity. certificateData itself is sent by submitData.
        new ImageUploader(this).upload(imageCoachIntro.getUploadImageUrlKeys(), new CoachImageUploadCallback(this));
    }

    final void submitData() {
        // Shows progress, then sends certificateData with a callback given this activity.
        showProgress("");
        certificateRepository.submitCoachCert(certificateData, new CoachCertificationSubmitCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coach_certification, menu);
        // menuEdit must be assigned before setupEditState runs, because that method and
        // applyEditMode both write to it.
        menuEdit = menu.findItem(R.id.action_edit);
        setupEditState();
        // Hides the edit item for the certifying and uncertified states. This is on top of the
        // hiding that setupEditState does when editing is not allowed.
        if (certificationStatus == CertifyState.CERTIFYING || certificationStatus == CertifyState.UNCERTIFIED) {
            menuEdit.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Only this case sets editing, and it always sets it to true.
                editing = true;
                applyEditMode();
                break;
            case android.R.id.home:
                confirmExit();
                break;
        }
        // Returns true for every item, so no item reaches the parent's handler.
        return true;
    }

    private void showConfirmDialog(String title, String okText, String CancelText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setPositiveButton(okText, new CoachCertificationFinishListener(this));
        // The cancel button is added only for non-empty cancel text. showUnderReviewDialog passes
        // null, so its dialog has only the positive button.
        if (CancelText != null && !"".equals(CancelText)) {
            builder.setNegativeButton(CancelText, new CoachCertificationCancelListener(this));
        }
        builder.show();
    }

    private void confirmExit() {
        // Asks for confirmation only when both edit mode is on and something was edited;
        // otherwise it closes at once.
        if (editing && edited) {
            showConfirmDialog("是否放弃对资料的编辑", "放弃", "继续编辑");
        } else {
            finish();
        }
    }

    private void showUnderReviewDialog() {
        showConfirmDialog("资料正在审核，暂不能修改", "我知道了", null);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }
}
