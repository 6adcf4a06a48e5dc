/*
 * Lets the user choose one event category tag. onCreate reads any preselected tag from the
 * "extra_label" extra, registers as the tag view's change listener and marks that tag. It then
 * shows progress and requests the EVENT_LABEL labels through PublishEventCategoryTagsCallback.
 * Each tag change stores the new tag and refreshes both the view and the submit button. Submitting
 * returns the selected tag under the same "extra_label" key.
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
import java.util.Iterator;

public class PublishEventCategoryActivity extends SocialSportBaseActivity implements MultiTagView.TagChangeListener {

    @Bind(R.id.tag_view_event_category)
    MultiTagView tagView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private MainApi categoryApi;
    private TagLabel selectedTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_event_category);

        categoryApi = ApiClient.getMainApi();

        readExtraTag();
        setupTagView();
        setupToolbar();
    }

    private void setupToolbar() {
        showProgress("");
        categoryApi.getLabels(AccountUtils.getUserId(),
                AccountUtils.getToken(),
                LabelType.EVENT_LABEL.toString(),
                new PublishEventCategoryTagsCallback(this));
    }

    /**
     * Drops the top-level tags and collects only their child labels, in order. For example,
     * [A{a1,a2}, B{b1}] gives [a1, a2, b1], and an empty input gives an empty list.
     */
    ArrayList<TagLabel> flattenLabels(ArrayList<TagLabel> tags) {
        ArrayList<TagLabel> flattenTags = new ArrayList<>();

        Iterator<TagLabel> iterator = tags.iterator();
        while (iterator.hasNext()) {
            TagLabel tag = iterator.next();
            for (TagLabel secondLabel : tag.labels) {
                flattenTags.add(secondLabel);
            }
        }

        return flattenTags;
    }

    private void readExtraTag() {
        // This is null when the caller passed no tag, and then nothing is preselected.
        selectedTag = (TagLabel) getIntent().getSerializableExtra("extra_label");
    }

    private void applySelectedTag() {
        if (selectedTag != null) {
            tagView.setSelectedTag(selectedTag);
        }
    }

    private void updateSubmitButton() {
        // This only ever enables the button; while no tag is selected, the button keeps whatever
        // state the layout gave it.
        if(selectedTag != null)
            btnSubmit.setEnabled(true);
    }

    private void setupTagView() {
        tagView.setTagChangeListener(this);
        refreshSelection();
    }

    @Override
    public void onTagChanged(TagLabel label) {
        selectedTag = label;
        refreshSelection();
    }

    private void refreshSelection() {
        applySelectedTag();
        updateSubmitButton();
    }
    @OnClick(R.id.btn_submit)
    public void onClick() {
        submitResult();
    }

    private void submitResult() {
        Intent data = new Intent();
        // Uses the same extra key as readExtraTag, so the result can be passed back in as the next
        // preselection.
        data.putExtra("extra_label", selectedTag);
        setResult(RESULT_OK, data);
        finish();
    }
}
