package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.FeedApi;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.FeedTopAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

/**
 * A post above its comments; its author can delete it from the menu.
 */
public class FeedDetailActivity extends SimpleCommentActivity {

    FeedTopAdapter adapter;
    Feed feed;
    String feedId;
    FeedApi feedService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        feedId = getIntent().getStringExtra("extra_id");
        feedService = ApiClient.getFeedApi();
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.label_feed_detail);
        mComment.setOnBackKeyListener(new CommentHintToggleListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showProgress("");
        loadFeed();
    }

    @Override
    protected EventType getCommentType() {
        return EventType.FEED;
    }

    @Override
    protected String getSubjectId() {
        return feedId;
    }

    @Override
    protected ArrayListAdapter<Comment> createAdapter() {
        adapter = new FeedTopAdapter(this);
        return adapter;
    }

    private void loadFeed() {
        feedService.getFeedDetail(AccountUtils.getUserId(), AccountUtils.getToken(), feedId, new FeedDetailCallback(this));
    }

    // Comment counts in the header change with the comments.
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadFeed();
    }

    void onFeedLoaded() {
        dismissProgress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feed_detail, menu);
        menu.findItem(R.id.action_delete).setVisible(feed != null && feed.accountId != null
                && feed.accountId.equals(AccountUtils.getUserId()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.feed_delete_confirm)
                    .setPositiveButton(R.string.ok, new FeedDeleteDialogListener(this))
                    .setNegativeButton(R.string.cancel, new FeedDetailNoOpDialogListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
