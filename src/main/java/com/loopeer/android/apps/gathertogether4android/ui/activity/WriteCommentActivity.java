/*
 * Screen for writing a rated comment, with optional images, about a target whose id arrives in the
 * intent. The submit menu item is enabled only while the comment body is valid and the rating is
 * above zero. Submitting from the menu item or the button first hands the picked images to
 * ImageUploader with a WriteCommentImageCallback. submitComment then posts the text, image keys
 * and rating to the community API with a WriteCommentSubmitCallback.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.params.ContentBody;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ImageUploader;
import com.loopeer.android.apps.gathertogether4android.utils.LengthInputFilter;

import java.util.HashMap;

public class WriteCommentActivity extends SocialSportBaseActivity {

    /**
     * Read from the "extra_id" extra; it is null when the extra is absent and is then sent as
     * null.
     */
    String targetId;
    private CommunityApi commentService;

    @Bind(R.id.comment_score_rating)
    RatingBar mCommentScoreRating;
    @Bind(R.id.comment_content_et)
    EditText mCommentContentEt;
    @Bind(R.id.commit_submit_btn)
    Button mCommitSubmitBtn;
    @Bind(R.id.comment_img)
    ImageGroupView mImageGroupView;

    /**
     * Carries the image key string; updateSubmitState asks it whether the comment is valid.
     */
    ContentBody comment;

    /**
     * Set in onCreateOptionsMenu; updateSubmitState needs it to be set before it is called.
     */
    private MenuItem commitMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        // Binding must follow setContentView so the ids exist, and initViews below relies on the
        // bound fields.
        ButterKnife.bind(this);

        initService();
        setupToolbar();
        readExtras();
        initViews();
    }

    private void setupToolbar() {
        getSupportActionBar().setTitle(R.string.label_write_comment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initService() {
        commentService = ApiClient.getCommunityApi();
    }

    private void readExtras() {
        targetId = getIntent().getStringExtra("extra_id");
    }

    private void initViews() {
        mImageGroupView.setFragmentManager(getSupportFragmentManager());
        mImageGroupView.setUnionKey(AccountUtils.getUserId());
        comment = new ContentBody();

        mCommentContentEt.setFilters(
                new InputFilter[]{new LengthInputFilter(200, true)});

        setupTextWatcher();
        setupRatingListener();
    }

    private void setupRatingListener() {
        mCommentScoreRating.setOnRatingBarChangeListener(new WriteCommentRatingListener(this));
    }

    private void setupTextWatcher() {
        mCommentContentEt.addTextChangedListener(new WriteCommentTextWatcher(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the image group, so a cancelled picker leaves the images
        // and the submit state unchanged; the key string is read again after each result.
        if (resultCode == RESULT_OK) {
            mImageGroupView.handleActivityResult(requestCode, data);
            comment.image = mImageGroupView.getImageKeyString();
            updateSubmitState();
        }
    }

    final void updateSubmitState() {
        // Example: a valid body with a rating of 0 stays disabled, while the same body rated 3.5
        // enables the item.
        commitMenuItem.setEnabled(comment.isValid()
                                  && this.mCommentScoreRating.getRating() != 0.0f);
    }

    @OnClick(R.id.commit_submit_btn)
    public void onClick(View view) {
        // Only the submit button has an action; any other id falls through to the empty default.
        switch (view.getId()) {
            case R.id.commit_submit_btn:
                this.submitUpload();
                break;
            default:
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_push, menu);
        this.commitMenuItem = menu.findItem(R.id.action_save);
        // The shared menu_push menu is retitled here and starts disabled until updateSubmitState
        // enables it.
        this.commitMenuItem.setTitle("提交");
        this.commitMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen without submitting anything.
            case android.R.id.home:
                finish();
                consumed = true;
                break;
            case R.id.action_save:
                this.submitUpload();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Both the menu item and the button end up here, so the two share one submit path.
     */
    private void submitUpload(){
        ImageUploader uploader = new ImageUploader(this);
        HashMap<String, String> needUploadImages = mImageGroupView.getUploadImageUrlKeys();
        uploader.upload(needUploadImages, new WriteCommentImageCallback(this));
    }

    final void submitComment(){
        // Arguments are user id, token, text, type VENUE, targetId, image keys and the rating as
        // text, with the other slots passed as null; a rating of 4.0f is sent as "4.0".
        commentService.submitComment(
                AccountUtils.getUserId(),
                AccountUtils.getToken(),
                mCommentContentEt.getText().toString(),
                EventType.VENUE.toString(),
                null,
                targetId,
                null,
                this.comment.image,
                String.valueOf(mCommentScoreRating.getRating()),
                null,
                new WriteCommentSubmitCallback(WriteCommentActivity.this, this));
    }

}
