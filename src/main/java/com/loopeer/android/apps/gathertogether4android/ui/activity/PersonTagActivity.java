/*
 * Lets the user choose up to ten user labels and returns them to the caller. The preselection is
 * read from "extra_label_array" into selectedTags, and labels of type USER_LABEL are requested
 * through LabelsCallback. selectedTags is the single list that onTagChanged toggles and that
 * refreshViews pushes into the tag view and the submit button. Submit returns the same list under
 * the same key with RESULT_OK.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.enums.LabelType;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.util.ArrayList;

public class PersonTagActivity extends SocialSportBaseActivity implements MultiTagView.TagChangeListener {
    private ArrayList<TagLabel> selectedTags;

    private MainApi labelService;

    @Bind(R.id.tag_view_person)
    MultiTagView tagView;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_tag);

        initLabelService();
        readSelectedTags();
        initTagView();
        loadLabels();
    }

    private void initLabelService() {
        labelService = ApiClient.getMainApi();
    }

    private void loadLabels() {
        showProgress("");
        labelService.getLabels(AccountUtils.getUserId(), AccountUtils.getToken(),
                LabelType.USER_LABEL.toString(), new LabelsCallback(this));
    }

    private void readSelectedTags() {
        selectedTags = (ArrayList<TagLabel>) getIntent().getSerializableExtra("extra_label_array");
        // A missing extra becomes an empty list, so contains, size and isEmpty can be called
        // without null checks.
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
    }

    private void applySelectedTags() {
        if (selectedTags != null) {
            tagView.setSelectedTags(selectedTags);
        }
    }

    private void updateSubmitButton() {
        // Submit stays disabled while nothing is selected.
        btnSubmit.setEnabled(!selectedTags.isEmpty());
    }

    private void initTagView() {
        tagView.setTagChangeListener(this);
        refreshViews();
    }

    @Override
    public void onTagChanged(TagLabel tagLabel) {
        // Membership depends on TagLabel's equals. A tap on a selected tag removes it.
        if (selectedTags.contains(tagLabel)) {
            selectedTags.remove(tagLabel);
        } else {
            // Removing is always allowed. Adding an eleventh tag shows a toast and returns before
            // refreshViews, so the view is not updated for that tap.
            if (selectedTags.size() == 10) {
                showToastRes(R.string.person_tag_max);
                return;
            }

            selectedTags.add(tagLabel);
        }

        refreshViews();
    }

    final void refreshViews() {
        applySelectedTags();
        updateSubmitButton();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        submitTags();
    }

    private void submitTags() {
        Intent intent = new Intent();
        intent.putExtra("extra_label_array", selectedTags);
        setResult(RESULT_OK, intent);
        finish();
    }
}
