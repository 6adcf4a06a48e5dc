package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.FeedApi;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.FeedAdapter2;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

/**
 * Paged posts: those matching the search text, or, with no text, those of the account passed in.
 */
public class FeedActivity extends SingleListBaseActivity<Feed> {
    private FeedApi feedApi;
    private String searchContent;
    private String accountId;

    @Override
    public Object getKey(Feed feed) {
        return feed.id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedApi = ApiClient.getFeedApi();
        searchContent = getIntent().getStringExtra("extra_search_content");
        accountId = getIntent().getStringExtra("scaned_account_id");
        if (TextUtils.isEmpty(searchContent)) {
            setTitle(R.string.label_feed_list);
        } else {
            setTitle(searchContent);
        }
        setDividerEnabled(false);
    }

    @Override
    protected ArrayListAdapter<Feed> createAdapter() {
        return new FeedAdapter2(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        setEmptyTextRes(R.string.empty_feed);
    }

    @Override
    public void requestPage(String page, String pageSize) {
        if (!TextUtils.isEmpty(searchContent)) {
            feedApi.searchFeeds(AccountUtils.getUserId(), AccountUtils.getToken(), searchContent, page, pageSize, getPaginator());
            return;
        }
        Location location = GatherTogetherApp.getUserInfo();
        Double lon = null, lat = null;
        if (location != null) {
            lon = location.longitude;
            lat = location.latitude;
        }
        feedApi.getFeedList(AccountUtils.getUserId(), AccountUtils.getToken(), lon, lat, null, accountId, page, pageSize, getPaginator());
    }

    // A post deleted in its detail screen leaves the list.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20009 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
