/*
 * Lets the user edit their profile. The screen copies the editable fields of a UserProfile,
 * received under "extra_object", into a PersonEditModel and shows them in list items. Each item
 * opens a dialog or a child activity, and the result is written back into the model and redrawn
 * through refreshFields. Saving either uploads the pending images first or calls updateAccount
 * directly, with callback objects that receive this activity. A modified flag makes back and up
 * show a save-or-discard dialog in place of leaving.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.params.PersonEditModel;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;
import com.loopeer.android.apps.gathertogether4android.utils.LengthInputFilter;

import java.util.ArrayList;
import java.util.Date;

public class PersonInfoEditActivity extends PersonEditSelectAddressBaseActivity {
    /**
     * onActivityResult dispatches on these two codes. Every other OK result still reaches the
     * image group.
     */
    private static final int LABEL_REQUEST_CODE = 20001;

    private static final int TEXT_INPUT_REQUEST_CODE = 20000;

    /**
     * Holds the pending edits. The whole object is what saveInfo sends to updateAccount.
     */
    PersonEditModel profile;

    private MainApi personService;

    /**
     * The profile as received. Besides seeding the model, it supplies the avatar key and the
     * isUpdate flag.
     */
    UserProfile person;

    /**
     * Written by refreshSaveButton from hasAnyField and forced to true by onActivityResult.
     * confirmLeave reads it.
     */
    private boolean modified;

    /**
     * Null until onCreateOptionsMenu runs. refreshFields is already reached from onCreate, so
     * refreshSaveButton's catch covers that first call, and setModified is skipped for it.
     */
    MenuItem saveMenuItem;

    @Bind(android.R.id.text2)
    TextView mText2;
    @Bind(R.id.person_info_avatar)
    SimpleDraweeView mPersonInfoAvatar;

    String unusedString;

    @Bind(R.id.person_info_avatar_layout)
    LinearLayout mPersonInfoAvatarLayout;

    @Bind(R.id.avatar_edit_img)
    ImageGroupView mImageGroupView;

    @Bind(R.id.person_info_nickname)
    EditText mPersonInfoNickname;

    @Bind(R.id.person_info_nickname_layout)
    LinearLayout mPersonInfoNicknameLayout;

    @Bind(R.id.person_info_sex)
    SeparateListItem mPersonInfoSex;

    @Bind(R.id.person_info_addr)
    SeparateListItem mPersonInfoAddr;
    @Bind(R.id.person_info_label)
    SeparateListItem mPersonInfoLabel;
    @Bind(R.id.person_info_age)
    SeparateListItem mPersonInfoAge;

    @Bind(R.id.person_info_intro)
    SeparateListItem mPersonInfoIntro;

    StringBuffer buffer;

    private String defaultValue = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit);
        ButterKnife.bind(this);

        // readIntent must run first, because initAvatarView and initProfile dereference person.
        // All init steps rely on the views bound just above.
        readIntent();
        initActionBar();
        initPersonService();
        initAvatarView();
        initProfile();
        initImageGroup();

    }

    /**
     * Makes the image group editable and seeds it with the current avatar key as a one-item list
     * when there is one.
     */
    private void initAvatarView() {
        mImageGroupView.setEditable(true);
        if (person.avatar != null) {
            ArrayList<String> avatars = new ArrayList<>();
            avatars.add(person.avatar);
            mImageGroupView.setPhotosWithKey(avatars);
        }
        // Keeps the keyboard closed on entry, even though the nickname EditText is focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void readIntent() {
        person = (UserProfile) getIntent().getSerializableExtra("extra_object");
    }

    private void initPersonService() {
        personService = ApiClient.getMainApi();
    }

    private void initProfile() {
        profile = new PersonEditModel();
        fillProfile(person);
        // The watcher is attached after fillProfile has set the nickname text, so the initial
        // setText does not reach NicknameWatcher.
        initNicknameInput();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initNicknameInput() {
        // Nickname input goes through LengthInputFilter, built with 24 and true.
        mPersonInfoNickname.setFilters(
                new InputFilter[] {new LengthInputFilter(24, true)});
        mPersonInfoNickname.addTextChangedListener(new NicknameWatcher(this));
    }

    private void initImageGroup() {
        mImageGroupView.setFragmentManager(getSupportFragmentManager());
        mImageGroupView.setUnionKey(AccountUtils.getUserId());
    }

    /**
     * The parameter is the received UserProfile and shadows the field of the same name, so
     * this.profile is the edit model. Six fields are copied. The image is taken later from the
     * image group.
     */
    private void fillProfile(UserProfile profile) {
        this.profile.nickname = profile.nickname;
        this.profile.sex = profile.sex;
        this.profile.address = profile.address;
        this.profile.label = profile.label;
        this.profile.age = profile.age;
        this.profile.summary = profile.summary;

        refreshFields();
    }

    final void refreshFields() {
        mPersonInfoNickname.setText(profile.nickname);
        // Once person.isUpdate is "1" the sex item is disabled, and nothing in this class enables
        // it again.
        if ("1".equals(person.isUpdate)) {
            mPersonInfoSex.setEnabled(false);
        }
        mPersonInfoSex.setText2(profile.getSexName());
        mPersonInfoAddr.setText2(profile.address);
        mPersonInfoLabel.setText2(DataFormatUtils.replaceCommas(profile.label));
        // The item shows the age computed from profile.age, not the stored value. setDatePickerAge
        // later parses this displayed number.
        mPersonInfoAge.setText2(DateUtil.calculateAge(profile.age));
        mPersonInfoIntro.setText2(profile.summary);

        refreshSaveButton();
    }

    final void refreshSaveButton() {
        try {
            // Save is enabled only while the model is valid, and modified follows whether any
            // field is filled.
            saveMenuItem.setEnabled(profile.isValid());
            setModified(profile.hasAnyField());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_push, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // Save starts disabled. refreshSaveButton enables it only while profile.isValid()
        // holds.
        saveMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                result = true;
                // Up consumes the event either way, but finishes only when confirmLeave allows it.
                // Otherwise the dialog decides.
                if (confirmLeave()) {
                    finish();
                }
                break;
            case R.id.action_save:
                onSaveClicked();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    final void onSaveClicked() {
        // With no image keys the profile is saved at once. Otherwise PersonInfoImageCallback
        // receives the upload outcome.
        if (TextUtils.isEmpty(mImageGroupView.getImageKeyString())) {
            saveInfo();
        } else {
            uploadImages();
        }
    }

    @Override
    public void onBackPressed() {
        if (confirmLeave()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results change nothing, not even the modified flag.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LABEL_REQUEST_CODE:
                    // The tag screen returns its list under the same key it was started with. The
                    // joined string is what gets displayed and passed back to it next time.
                    profile.labels =
                            (ArrayList) data.getSerializableExtra(
                                    "extra_label_array");
                    profile.label = DataFormatUtils.joinTagNames(profile.labels);
                    refreshFields();
                    break;
                case TEXT_INPUT_REQUEST_CODE:
                    profile.summary = data.getStringExtra("extra_publish_desc");
                    refreshFields();
                    break;
            }
            // Runs for every OK result, including the two above, so image picker results arrive
            // here through unmatched request codes. profile.image is then refreshed from the
            // group.
            mImageGroupView.handleActivityResult(requestCode, data);
            profile.image = mImageGroupView.getImageKeyString();
            // Set after refreshFields, so this overrides the hasAnyField value that
            // refreshSaveButton just wrote.
            setModified(true);
        }
    }

    @OnClick({R.id.person_info_avatar, R.id.person_info_avatar_layout, R.id.person_info_nickname,
        R.id.person_info_sex, R.id.person_info_addr,
        R.id.person_info_label, R.id.person_info_age, R.id.person_info_intro})
    public void onClick(View v) {
        // The avatar and nickname ids are bound to this handler but match no case, so taps on them
        // do nothing here.
        switch (v.getId()) {
            case R.id.person_info_avatar_layout:
                mImageGroupView.showImagePicker();
                break;
            case R.id.person_info_sex:
                showGenderDialog();
                break;
            case R.id.person_info_addr:
                showAddressDialog();
                break;
            case R.id.person_info_label:
                // The current label string is split back into a tag list, so the tag screen opens
                // with the existing selection.
                ActivityLauncher.openPersonTagForResult(this,
                        DataFormatUtils.toTagList(profile.label));
                break;
            case R.id.person_info_age:
                showAgeDialog();
                break;
            case R.id.person_info_intro:
                // Passes the current summary, a title and 200 to the text input screen. The reply
                // comes back as "extra_publish_desc".
                ActivityLauncher.openTextInputForResult(this, profile.summary,
                        getString(R.string.label_person_intro), 200);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls every bound field.
        ButterKnife.unbind(this);
    }


    private void uploadImages() {
        ImageUploader uploader = new ImageUploader(this);
        // Only the keys reported by getUploadImageUrlKeys are uploaded.
        uploader.upload(mImageGroupView.getUploadImageUrlKeys(), new PersonInfoImageCallback(this));
    }

    void uploadAvatar() {
        // Sends the image group's full key string with the user id and token.
        personService.updateAvatar(AccountUtils.getUserId(), AccountUtils.getToken(),
                mImageGroupView.getImageKeyString(), new SaveAvatarCallback(this));
    }

    final void saveInfo() {
        personService.updateAccount(profile, new SaveInfoCallback(this));
    }

    final void finishDelayed() {
        // new Handler() binds to the calling thread's looper, so FinishRunnable runs 500 ms later
        // on the UI thread.
        new Handler().postDelayed(new FinishRunnable(this), 500);
    }

    final void finishActivity() {
        finish();
    }

    public void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别：");
        final String[] cities = {"男", "女"};
        // The listener receives the same two-item array, so it can map the tapped index back to
        // its text.
        builder.setItems(cities, new GenderClickListener(this, cities));
        builder.show();
    }

    void showAgeDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_date_view, null);
        builder.setView(inflate);
        DatePicker datePicker = (DatePicker) inflate.findViewById(R.id.date_picker);
        // Blocking descendant focus keeps the keyboard from opening on the picker's text fields.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        Button submitBtn = (Button) inflate.findViewById(R.id.btn_submit);
        Dialog dialog = builder.create();
        dialog.show();

        // Caps the picker at the present moment, so a birth date cannot be in the future.
        datePicker.setMaxDate(new Date().getTime());
        setDatePickerAge(datePicker);
        submitBtn.setOnClickListener(new DateSubmitListener(this, datePicker, dialog));
        dialog.show();
    }

    private void setDatePickerAge(DatePicker datePicker) {
        if (datePicker != null) {
            try {
                // Takes the displayed age back as a number. For example, "25" with current year Y
                // sets the year to Y−25, keeping today's zero-based month and today's day. Empty
                // or non-numeric text is caught, and the picker keeps its default date.
                Integer age = Integer.parseInt(mPersonInfoAge.getText2().getText().toString());
                datePicker.updateDate(DateUtil.getCurrentYear() - age,
                        new Date().getMonth(), new Date().getDate());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    protected void showAddressDialog() {
        setupToolbar();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择：");
        // provinceNames is the first-level list, held by the address base class.
        final ArrayAdapter<String> adapter = createAdapter(provinceNames);
        builder.setAdapter(adapter, new AddressItemListener(this, adapter));
        builder.setNegativeButton("取消", new AddressCancelListener(this));
        builder.show();
    }

    /**
     * Shows a second-level list built from the given names, with a cancel button handled by
     * DismissDialogListener.
     */
    protected void showListDialog(final String[] address) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择：");
        final ArrayAdapter<String> adapter = createAdapter(address);
        builder.setAdapter(adapter, new AddressPickListener(this, adapter));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.show();
    }

    /**
     * Names listed in R.array.four_city are looked up in districtNamesByCity, and every other name
     * in cityNamesByProvince.
     */
    public String[] getCities(String provinceName) {
        String[] cities;
        // The match is exact, with equals, and returns on the first hit.
        String[] province = this.getResources().getStringArray(R.array.four_city);
        for (String aProvince : province) {
            if (aProvince.equals(provinceName)) {
                cities = districtNamesByCity.get(provinceName);
                return cities;
            }
        }
        cities = cityNamesByProvince.get(provinceName);
        return cities;
    }

    public ArrayAdapter<String> createAdapter(String[] list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter.addAll(list);
        return adapter;
    }


    /**
     * Returns true at once when nothing changed. Otherwise it shows the save-or-discard dialog and
     * returns false, so callers do not finish, and the chosen button's listener acts later.
     */
    private boolean confirmLeave() {
        boolean result;

        if (!modified) {
            result = true;
        } else {
            new AlertDialog.Builder(this).setMessage(
                    R.string.person_edit_give_up_resources_modify)
                    .setNegativeButton(R.string.give_up,
                            new PersonInfoEditCancelListener(this))
                    .setPositiveButton(R.string.save,
                            new PersonInfoEditConfirmListener(this))
                    .show();
            result = false;
        }

        return result;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

}
