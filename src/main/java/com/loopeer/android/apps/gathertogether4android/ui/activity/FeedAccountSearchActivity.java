package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.FeedApi;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.GenderLimit;
import com.loopeer.android.apps.gathertogether4android.model.enums.SortOrder;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.FeedAccountSearchAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

/**
 * Paged people, sorted by distance and/or limited to one sex as chosen in the feed's filter.
 */
public class FeedAccountSearchActivity extends SingleListBaseActivity<UserProfile> {
    private FeedApi feedApi;
    private SortOrder distance;
    private GenderLimit sex;

    @Override
    public Object getKey(UserProfile account) {
        return account.id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedApi = ApiClient.getFeedApi();
        distance = (SortOrder) getIntent().getSerializableExtra("extra_distance_search_type");
        sex = (GenderLimit) getIntent().getSerializableExtra("extra_sex_search_type");
        setTitle(distance != SortOrder.UNLIMITED ? distance.toString() : sex.toString());
    }

    @Override
    protected ArrayListAdapter<UserProfile> createAdapter() {
        return new FeedAccountSearchAdapter(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        getRecyclerView().addItemDecoration(new AccountSearchAdapter(this, this, LinearLayoutManager.VERTICAL));
        setEmptyTextRes(R.string.empty_feed_account);
    }

    @Override
    public void requestPage(String page, String pageSize) {
        Location location = GatherTogetherApp.getUserInfo();
        Double lon = null, lat = null;
        if (location != null) {
            lon = location.longitude;
            lat = location.latitude;
        }
        feedApi.searchAccounts(AccountUtils.getUserId(), AccountUtils.getToken(), distance.getId(), sex.getId(),
                lon, lat, page, pageSize, getPaginator());
    }
}
