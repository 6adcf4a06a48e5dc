package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.EventListAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

/**
 * Paged list of the events in the chosen city that match the search text passed in the intent.
 */
public class EventSearchActivity extends SingleListBaseActivity<Activity2> {
    private ActivityApi activityApi;
    private String searchContent;

    @Override
    public Object getKey(Activity2 event) {
        return event.id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityApi = ApiClient.getActivityApi();
        searchContent = getIntent().getStringExtra("extra_search_content");
        setTitle(searchContent);
        setDividerEnabled(false);
    }

    @Override
    protected ArrayListAdapter<Activity2> createAdapter() {
        return new EventListAdapter(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        setEmptyTextRes(R.string.empty_filter_event);
    }

    @Override
    public void requestPage(String page, String pageSize) {
        Location location = GatherTogetherApp.getUserInfo();
        Double lon = null, lat = null;
        if (location != null) {
            lon = location.longitude;
            lat = location.latitude;
        }
        activityApi.searchActivities(AccountUtils.getUserId(), AccountUtils.getToken(), PrefsUtils.getLocationCity(this),
                lon, lat, searchContent, page, pageSize, getPaginator());
    }
}
