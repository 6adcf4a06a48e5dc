/*
 * Lists venues that match a search text passed in the intent, within the user's saved city, and
 * uses the text as the screen title. loadData is empty, so rows come only through requestPage,
 * which calls searchVenues with the paginator as callback. The user's location is sent when known;
 * otherwise the coordinates are null. Each row is a list_item_venue layout bound through
 * VenueItemViewHolder.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.VenueApi;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.VenueItemViewHolder;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

public class VenueSearchActivity extends SingleListBaseActivity {
    private VenueApi venueApi;
    private String searchContent;

    @Override
    public Object getKey(Object o) {
        // Uses the venue's id as the item key.
        return getVenueId((Venue) o);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initService();
        readSearchContent();
        setDividerEnabled(false);
    }

    private void initService() {
        this.venueApi = ApiClient.getVenueApi();
    }

    private void readSearchContent() {
        // getExtras() returns null when the intent has no extras, and the chained getString would
        // then throw.
        this.searchContent = getIntent().getExtras().getString("extra_search_content");
        setTitle(searchContent);
    }

    @Override
    protected ArrayListAdapter<Venue> createAdapter() {
        return new VenueSearchAdapter(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        setEmptyTextRes(R.string.empty_account_venue_apply);
    }

    public Object getVenueId(Venue o) {
        return o.id;
    }

    /**
     * Inflates one list_item_venue row per item and binds the venue into it.
     */
    private class VenueSearchAdapter extends ArrayListAdapter<Venue> {

        public VenueSearchAdapter(Context c) {
            super(c);
        }

        @Override
        public void bindItem(Venue item, int index, RecyclerView.ViewHolder holder) {
            // Only VenueItemViewHolder rows are bound. onCreateViewHolder always creates that type.
            if (holder instanceof VenueItemViewHolder) {
                ((VenueItemViewHolder) holder).bindVenue(item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = this.getInflater().inflate(R.layout.list_item_venue, parent, false);
            return new VenueItemViewHolder(v);
        }
    }

    @Override
    public void requestPage(String offset, String limit) {
        Location location = GatherTogetherApp.getUserInfo();
        // Boxed Double lets a missing location be sent as null rather than 0.
        Double lon = null, lat = null;
        if (location != null) {
            lon = location.longitude;
            lat = location.latitude;
        }
        // Passes offset and limit unchanged from the paginator, along with the saved city and the
        // search text.
        venueApi.searchVenues(AccountUtils.getUserId(), AccountUtils.getToken(), PrefsUtils.getLocationCity(this), searchContent, lon, lat, offset, limit, getPaginator());
    }
}
