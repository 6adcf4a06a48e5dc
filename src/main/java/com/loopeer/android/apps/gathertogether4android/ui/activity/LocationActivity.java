package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.LocationAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.IndexScrollerRecycler;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.LocationRecyclerView;
import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.PinyinItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.util.ArrayList;

/**
 * City picker: the current city first, then the server's cities by initial with an index bar.
 * Picking another city stores it and returns RESULT_OK (see LocationAdapter).
 */
public class LocationActivity extends SocialSportBaseActivity {

    private LocationRecyclerView recyclerView;
    private IndexScrollerRecycler scroller;
    private LocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setHomeUpEnabled(true);
        setTitle(R.string.label_location);
        recyclerView = (LocationRecyclerView) findViewById(R.id.recycler_view);
        scroller = (IndexScrollerRecycler) findViewById(R.id.index_scroller);
        adapter = new LocationAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LocationItemTouchListener(this, this, LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.divider_color)));
        recyclerView.setAdapter(adapter);
        showProgress("");
        ApiClient.getSystemApi().getCities(AccountUtils.getUserId(), AccountUtils.getToken(), new LocationCallback(this));
    }

    void showLocations(String[] cities) {
        ArrayList<PinyinItem> items = new ArrayList<>();
        if (cities != null) {
            for (String city : cities) {
                items.add(new PinyinItem(city, false));
            }
        }
        adapter.setItems(items);
        // The index bar reads its sections from the adapter, so it is attached once the rows exist.
        scroller.setRecyclerView(recyclerView);
        recyclerView.setScroller(scroller);
    }
}
