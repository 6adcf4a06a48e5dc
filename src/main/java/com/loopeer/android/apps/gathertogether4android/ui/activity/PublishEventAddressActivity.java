/*
 * Lets the user pick an address for an event, starting from their current location. On creation
 * the activity sets up a Baidu GeoCoder and PoiSearch, then runs search with an empty keyword.
 * That reverse-geocodes the user's position into a list of nearby places shown with a header. A
 * non-empty keyword instead runs a nearby POI search. Both result callbacks go through
 * showPoiResults, which switches the ViewSwitcher to the list, fills the adapter and keeps the
 * first hit as the candidate address when the search box has text. The submit menu item returns
 * that LocationInfo under "extra_address".
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.LocationInfo;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.EventAddressAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.decoration.EventAddressItemDecoration;

import java.util.ArrayList;

public class PublishEventAddressActivity extends SocialSportBaseActivity implements
        OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(android.R.id.empty)
    TextView empty;
    @Bind(R.id.switcher_address)
    ViewSwitcher switcherAddress;
    private EventAddressAdapter adapter;
    private PoiSearch poiSearch;
    private GeoCoder geoCoder;
    /**
     * Read from GatherTogetherApp.getUserInfo(); while it is null, both search paths return
     * without sending a request.
     */
    private Location currentLocation;
    /**
     * Assigned in onCreateOptionsMenu, so updateSubmitState works only after the options menu has
     * been created.
     */
    private MenuItem submitItem;
    /**
     * Starts as a LocationInfo with an empty name, so submitting before any keyword match returns
     * this placeholder.
     */
    private LocationInfo address = new LocationInfo("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_address);
        // The geocoder and initPoiSearch must run before setupRecyclerView, because
        // setupRecyclerView immediately starts the default search, which uses these objects.
        geoCoder = GeoCoder.newInstance();
        setupToolbar();
        initPoiSearch();
        setupRecyclerView();
    }

    private void setupToolbar() {
        currentLocation = GatherTogetherApp.getUserInfo();
        // Without a city the activity shows a toast and calls finish(), but the rest of onCreate
        // still runs.
        if (currentLocation == null || currentLocation.city == null) {
            GatherTogetherApp.showToast("\u8bf7\u5148\u6253\u5f00\u5b9a\u4f4d\u529f\u80fd");
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        submitItem = menu.findItem(R.id.action_submit);
        // Submit starts disabled and is switched only by updateSubmitState.
        submitItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_submit:
                submitResult();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void setupRecyclerView() {
        adapter = new EventAddressAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new EventAddressItemDecoration(this,
                1,
                getResources().getDimensionPixelSize(R.dimen.list_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.list_horizontal_margin),
                -1));
        setupSearchInput();
        // The keyword is empty here, so search() takes the reverse-geocode path.
        loadDefaultAddresses();
        setEmptyText(R.string.empty_address);
    }

    private void loadDefaultAddresses() {
        search("");
    }

    private void setupSearchInput() {
        editSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editSearch.addTextChangedListener(new SearchTextWatcher(this));
        editSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Enabled exactly when the text is non-empty, with no trimming: "" disables submit, while " "
     * enables it.
     */
    void updateSubmitState(String text) {
        submitItem.setEnabled(!text.isEmpty());
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one falls back to reverse
     * geocoding around the current location.
     */
    final void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            searchNearby(keyword);
        } else {
            reverseGeocode();
        }
    }

    private void reverseGeocode() {
        if (currentLocation != null) {
            // The listener is registered again on every call, just before the request, so the
            // result comes back to onGetReverseGeoCodeResult.
            geoCoder.setOnGetGeoCodeResultListener(this);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(currentLocation.latitude, currentLocation.longitude)));
        }
    }

    private void searchNearby(String keyword) {
        if (currentLocation != null) {
            // Asks for one page of up to 40 points of interest matching the keyword, nearest
            // first.
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(currentLocation.latitude, currentLocation.longitude))
                    .keyword(keyword)
                    .sortType(PoiSortType.distance_from_near_to_far)
                    .pageCapacity(40)
                    .pageNum(1));
        }
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            showEmptyView();
        }
        if (result != null && result.getAllPoi() != null) {
            // Keyword results use the SEARCH header mode and are copied into a new ArrayList for
            // the adapter.
            showPoiResults(EventAddressAdapter.HeaderMode.SEARCH, new ArrayList<>(result.getAllPoi()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both search objects, which were created in onCreate.
        poiSearch.destroy();
        geoCoder.destroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            showEmptyView();
        }
        if (result != null && result.getPoiList() != null) {
            // The default city is stored before the list is shown, so saveAddress can use it for a
            // place that has no city of its own.
            adapter.setDefaultCity(result.getAddressDetail().city);
            // Default nearby places are shown in WITHHEADER mode, unlike keyword results.
            showPoiResults(EventAddressAdapter.HeaderMode.WITHHEADER, new ArrayList<>(result.getPoiList()));
        }
    }

    private void showPoiResults(EventAddressAdapter.HeaderMode mode, ArrayList<PoiInfo> items) {
        showResultView();
        adapter.setHeaderMode(mode);
        // The first result is the candidate address. An empty list passes null, which leaves the
        // previous address in place.
        saveAddress(items.isEmpty() ? null : items.get(0));
        adapter.setItems(items);
    }

    private void saveAddress(PoiInfo item) {
        // The trimmed search text becomes the address name. While the box is blank, for example
        // during the default reverse-geocode load, the address is not updated.
        String keyword = editSearch.getText().toString().trim();
        if (item != null && !TextUtils.isEmpty(keyword)) {
            address = new LocationInfo(keyword, item.location,
                    item.city == null ? adapter.getDefaultCity() : item.city);
        }
    }

    private void setEmptyText(int emptyRes) {
        empty.setText(emptyRes);
    }

    private void showEmptyView() {
        // showNext toggles between the switcher's two children; checking the current id first
        // means repeated calls don't flip back to the other view.
        if (switcherAddress.getCurrentView().getId() != R.id.container_empty) {
            switcherAddress.showNext();
        }
    }

    private void showResultView() {
        if (switcherAddress.getCurrentView().getId() != R.id.recycler_view) {
            switcherAddress.showNext();
        }
    }

    private void submitResult() {
        Intent data = new Intent();
        // The caller reads the chosen LocationInfo back under the key "extra_address".
        data.putExtra("extra_address", address);
        setResult(RESULT_OK, data);
        finish();
    }
}
