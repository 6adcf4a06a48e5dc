/*
 * Shows a paged list of venues for the saved city, filtered by a category label and a business
 * label picked in a FilterMenu, and loads a banner carousel with the first page.
 * CategoryListCallback and BusinessListCallback fill mCategories and mBusinesses and call
 * refreshFilterMenu. The helper listener classes in this package read and change the bound views
 * directly, so those fields are null between onDestroyView and the next bind. Choosing a filter
 * updates mFilterValues and mFilterTitles, then calls onRefresh. refresh() resets the city and
 * filters, then reloads now or on the next resume.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmebex.ui.BaseRecyclerFragment;
import com.ralmebex.ui.PagedLoadMoreFragment;
import com.ralmebex.ui.adapter.ArrayListAdapter;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.api.SystemApi;
import com.loopeer.android.apps.gathertogether4android.api.VenueApi;
import com.loopeer.android.apps.gathertogether4android.model.Label;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.model.enums.LabelType;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.SelectableAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.VenueAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.widget.FilterMenu;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.Refreshable;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VenueFragment extends PagedLoadMoreFragment implements View.OnClickListener, SelectableAdapter.OnItemClickListener, FilterMenu.OnCloseListener, FilterMenu.OnItemCheckedListener, Refreshable {

    @Bind(R.id.venue_city)
    TextView mVenueCity;

    @Bind(R.id.search_view)
    SearchView mSearchView;

    @Bind(R.id.filter_menu)
    FilterMenu mFilterMenu;

    @Bind(R.id.touch_intercepter)
    View mTouchIntercepter;

    private VenueApi mVenueSearchApi;
    private CommunityApi mVenueListApi;
    private SystemApi mLabelApi;
    /**
     * Checked state saved from the menu in onDestroyView and reapplied by refreshFilterMenu; null
     * means nothing to restore.
     */
    private List<int[]> mCheckedItems;

    /**
     * Index 0 is the category column and index 1 the business column, the same order as
     * mFilterValues and the menu.
     */
    private String[] mDefaultFilterTitles = {"类别筛选", "地点筛选"};
    /**
     * A copy, so onItemChecked can replace titles and refresh() can restore them from the
     * untouched defaults.
     */
    private String[] mFilterTitles = mDefaultFilterTitles.clone();

    /**
     * Kept as VenueAdapter so bindListeners, showEmpty and VenueListCallback can call its own
     * methods.
     */
    VenueAdapter mAdapter;

    /**
     * Filled by the label callbacks and null until they return; refreshFilterMenu then uses lists
     * that hold only Label.ALL.
     */
    List<Label> mCategories;
    List<Label> mBusinesses;
    private static final String TAG = VenueFragment.class.getName();

    /**
     * Label.ALL in both slots means no filter. showEmpty compares against this array with
     * Arrays.equals, which compares elements with equals.
     */
    private Object[] mDefaultFilterValues = new Object[]{ Label.ALL, Label.ALL };
    /**
     * A copy, so writes in onItemChecked never change the defaults.
     */
    private Object[] mFilterValues = mDefaultFilterValues.clone();

    private AppCompatButton mGpsButton;

    /**
     * Stays empty until updateCity reads the saved city in onViewCreated or refresh().
     */
    private String mCity = "";
    /**
     * Set by refresh() when there is no view. onResume then resets the label and reloads.
     */
    private boolean mPendingRefresh;

    @Override
    public Object getKey(Object item) {
        return extractId((Venue) item);
    }

    @Override
    protected ArrayListAdapter<Venue> createAdapter() {
        mAdapter = new VenueAdapter(getContext(), this);
        return mAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_venue, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the city methods below, because they write to mVenueCity.
        ButterKnife.bind(this, view);
        updateCity();
        showCity();
        // Filter values carry over from the previous view, matching the restored checked items.
        resetCityLabel();
        // Runs after the city label is set, because the business-label request sends mVenueCity's
        // text.
        loadLabels();
        bindListeners();
    }

    private void updateCity() {
        mCity = PrefsUtils.getLocationCity(getContext());
    }

    private void resetCityLabel() {
        mVenueCity.setText(mCity);
    }

    /**
     * Reads the saved city again rather than using mCity. Both sources are the same preference
     * here.
     */
    private void showCity() {
        String city = PrefsUtils.getLocationCity(getContext());
        mVenueCity.setText(city);
    }

    private void bindListeners() {
        // The overlay's background must be a TransitionDrawable, or this cast throws
        // ClassCastException.
        TransitionDrawable transitionDrawable = (TransitionDrawable) mTouchIntercepter.getBackground();
        mSearchView.setOnToggleListener(new SearchToggleListener(this, transitionDrawable));
        mSearchView.setOnQueryTextListener(new SearchQueryListener(this));

        getRecyclerView().addOnScrollListener(new FilterMenuScrollListener(this));
        // Arrays.asList gives a list backed by mFilterTitles, so title changes in onItemChecked
        // and refresh() show up in the adapter without passing a new list.
        mAdapter.setFilterOptions(Arrays.asList(mFilterTitles));
        // Builds the menu from whatever labels have loaded so far. The callbacks rebuild it again
        // when their data arrives.
        refreshFilterMenu();
        mFilterMenu.setOnItemCheckedListener(this);
        mFilterMenu.setOnCloseListener(this);
        mTouchIntercepter.setOnTouchListener(new TouchInterceptorListener(this));
    }


    final void refreshFilterMenu() {
        // Does nothing while the fragment is not visible, so late callbacks do not rebuild a
        // hidden menu.
        if (!isVisible()) {
            return;
        }

        if (mCategories == null) {
            mCategories = new ArrayList<>(1);
        }
        // Checks by identity, so repeated calls insert Label.ALL only once. Example: [A, B]
        // becomes [ALL, A, B]; a second call sees ALL at index 0 and leaves the list alone.
        if (mCategories.size() == 0 || mCategories.get(0) != Label.ALL) {
            mCategories.add(0, Label.ALL);
        }

        if (mBusinesses == null) {
            mBusinesses = new ArrayList<>(1);
        }
        if (mBusinesses.size() == 0 || mBusinesses.get(0) != Label.ALL) {
            mBusinesses.add(0, Label.ALL);
        }

        // The filters are rebuilt from scratch each time, and the titles come from mFilterTitles,
        // so a changed title shows after the next rebuild.
        mFilterMenu.clearFilters();
        mFilterMenu.addFilter(mFilterTitles[0], mCategories.toArray(), Label.toSubLabelArrays(mCategories));
        mFilterMenu.addFilter(mFilterTitles[1], mBusinesses.toArray(), Label.toSubLabelArrays(mBusinesses));
        // Restores the selection saved in onDestroyView, which is set only after the filters
        // exist.
        if (mCheckedItems != null) {
            mFilterMenu.setChecked(mCheckedItems);
        }
        if (getView() != null) {
            mFilterMenu.refresh();
        }
    }

    private void initApis() {
        mVenueListApi = ApiClient.getCommunityApi();
        mVenueSearchApi = ApiClient.getVenueApi();
        mLabelApi = ApiClient.getSystemApi();
    }


    public Object extractId(Venue item) {
        return item.id;
    }

    @Override
    public void requestPage(String pageOffset, String pageSize) {
        Location location = GatherTogetherApp.getUserInfo();
        Double longitude = location != null ? location.longitude : null;
        Double latitude = location != null ? location.latitude : null;

        // The banner request depends on the page offset; the venue list is requested for every
        // page.
        loadVenueList(pageOffset);
        fetchVenues(pageOffset, pageSize, longitude, latitude);
    }

    private void loadVenueList(String pageOffset) {
        // Only the first page, offset string "1", fetches the carousel. For example, offset "2"
        // skips it and loads venues only.
        if ("1".equals(pageOffset)) {
            mVenueListApi.getCarousels(AccountUtils.getUserId(), AccountUtils.getToken(), EventType.VENUE.toString(), new VenueListCallback(this));
        }
    }

    private void fetchVenues(String pageOffset, String pageSize, Double longitude, Double latitude) {
        // The two filter ids come from mFilterValues, cast to Label; with no filter chosen, they
        // are Label.ALL's id. Results go back through getPager().
        mVenueSearchApi.getVenueList(AccountUtils.getUserId(),
                AccountUtils.getToken(),
                mCity,
                longitude,
                latitude,
                ((Label) mFilterValues[0]).id,
                ((Label) mFilterValues[1]).id,
                pageOffset,
                pageSize,
                getPager());
    }

    private void loadLabels() {
        // Category labels are requested with an empty city argument, while business labels use the
        // city currently shown.
        mLabelApi.getLabels(AccountUtils.getUserId(), AccountUtils.getToken(), LabelType.VENUE_LABEL, "", new CategoryListCallback(this));
        mLabelApi.getLabels(AccountUtils.getUserId(), AccountUtils.getToken(), LabelType.BUSINESS_LABEL, mVenueCity.getText().toString(), new BusinessListCallback(this));
    }


    @Override
    public void onItemClick(ViewGroup drawerLayout, View v, int position) {
        RecyclerView recyclerView = getRecyclerView();
        // The top of the clicked row's parent is used as the scroll distance, which brings that
        // row to the top of the list.
        int offset = ((View) drawerLayout.getParent()).getTop();
        recyclerView.smoothScrollBy(0, offset);
        // The added listener removes itself once the scroll settles or the user drags.
        recyclerView.addOnScrollListener(new FilterScrollStateListener(this, position));
    }

    @Override
    public boolean onItemChecked(int categoryIndex, int filterIndex, boolean checked, int itemId, Object item) {
        // Acts only when checked is false, and returns true in exactly that case. The chosen item
        // becomes the column's filter value.
        if (!checked) {
            mFilterValues[categoryIndex] = item;
            // Choosing the default Label.ALL restores the default title; any other item uses its
            // toString. Example: picking ALL in column 1 puts back mDefaultFilterTitles[1].
            mFilterTitles[categoryIndex] = mDefaultFilterValues[categoryIndex].equals(item) ? mDefaultFilterTitles[categoryIndex] : item.toString();
            onRefresh();
        }
        return !checked;
    }

    final boolean isListAtTop() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        // True when the first visible position is 1 or more, false at position 0. The layout
        // manager must be a LinearLayoutManager.
        return layoutManager.findFirstVisibleItemPosition() >= 1;
    }

    @Override
    public void onClose() {
        // When the list shows row 0, the menu is hidden after closing; FilterMenuScrollListener
        // shows it again once row 0 scrolls off.
        if (!isListAtTop()) {
            mFilterMenu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a refresh() that arrived while the view was gone. The flag is cleared first so
        // it runs once.
        if (mPendingRefresh) {
            mPendingRefresh = false;
            resetCityLabel();
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets mFilterMenu to null; the next refreshFilterMenu
        // reapplies this state.
        mCheckedItems = mFilterMenu.getChecked();
        ButterKnife.unbind(this);
        mGpsButton = null;
    }

    @Override
    protected BaseRecyclerFragment showEmpty() {
        // Chooses the message by whether any filter is set. Returning showContent keeps the list
        // on screen and passes the message to the adapter through setFilter.
        if (Arrays.equals(mFilterValues, mDefaultFilterValues)) {
            mAdapter.setFilter(false, R.string.empty_city_venue);
        } else {
            mAdapter.setFilter(true, R.string.empty_filter_venue);
        }

        return super.showContent();
    }

    @Override
    @OnClick(R.id.venue_city)
    public void onClick(View v) {
        // mGpsButton is compared by reference, because it has no case in the id switch.
        if (v == mGpsButton) {
            ActivityLauncher.showMessageDialog(getContext(), R.string.empty_location_get_gps, R.string.empty_know);
        } else {
            switch (v.getId()) {
                case R.id.view_btn:
                    ActivityLauncher.showMessageDialog(getContext(), R.string.empty_location_get_gps, R.string.empty_know);
                    break;
                case R.id.venue_city:
                    // The menu is hidden before opening the location picker, which is started for
                    // a result from the activity.
                    mFilterMenu.hide();
                    ActivityLauncher.openLocationForResult(getActivity());
                    break;
            }
        }
    }

    @Override
    public void refresh() {
        updateCity();
        // Titles are restored in place, not replaced, because the adapter holds a list backed by
        // this same array.
        System.arraycopy(mDefaultFilterTitles, 0, mFilterTitles, 0, mFilterTitles.length);
        // Values get a fresh copy of the defaults, so later writes in onItemChecked never reach
        // mDefaultFilterValues.
        mFilterValues = mDefaultFilterValues.clone();
        mCheckedItems = null;
        if (getView() != null) {
            resetCityLabel();
            loadLabels();
            onRefresh();
        } else {
            // The view is gone; reset the city label and reload on the next resume.
            mPendingRefresh = true;
        }
    }

    /**
     * One shared instance, so SearchToggleListener can cancel the same Runnable it posted earlier.
     */
    Runnable mHideTouchTask = new HideTouchInterceptorTask(this);

}
