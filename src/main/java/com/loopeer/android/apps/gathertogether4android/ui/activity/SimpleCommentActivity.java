package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmebex.ui.PagedRecyclerExtraActivity;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.CommentAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

/**
 * A subject (an event or a post) shown as the header row above its paged comments, with an input
 * box below the list. A comment answers the adapter's replyAccountId while one is set.
 */
public abstract class SimpleCommentActivity extends PagedRecyclerExtraActivity<Comment> implements View.OnClickListener {

    @Bind(R.id.comment)
    public ExtendedEditText mComment;

    CommunityApi communityApi;

    /**
     * Comments of this type and subject id are listed and posted.
     */
    protected abstract EventType getCommentType();

    protected abstract String getSubjectId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        communityApi = ApiClient.getCommunityApi();
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // The list layout of the base is replaced by one that adds the comment box under the list.
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_simple_comment);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        getRecyclerView().addItemDecoration(new SimpleCommentSpacingDecoration(this, this, LinearLayoutManager.VERTICAL, R.drawable.divider_comment));
    }

    @Override
    protected void updateList() {
        super.updateList();
        // The header row shows the subject, so the list stays up even with no comments.
        showContent();
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public Object getKey(Comment comment) {
        return comment.id;
    }

    @Override
    public void requestPage(String page, String pageSize) {
        EventType type = getCommentType();
        communityApi.getComments(AccountUtils.getUserId(), AccountUtils.getToken(), type.toString(),
                type == EventType.EVENT ? getSubjectId() : null, null, type == EventType.FEED ? getSubjectId() : null,
                page, pageSize, getPaginator());
    }

    @OnClick(R.id.send)
    public void onClick(View view) {
        if (view.getId() == R.id.send) {
            String content = mComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            hideKeyboard();
            showProgress("");
            EventType type = getCommentType();
            communityApi.submitComment(AccountUtils.getUserId(), AccountUtils.getToken(), content, type.toString(),
                    type == EventType.EVENT ? getSubjectId() : null, null, type == EventType.FEED ? getSubjectId() : null,
                    null, null, ((CommentAdapter) getRecyclerView().getAdapter()).replyAccountId, new SimpleCommentSubmitCallback(this, this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
