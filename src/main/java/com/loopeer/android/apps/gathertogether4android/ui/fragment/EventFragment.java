/*
 * Shows a paged list of events for the stored city, narrowed by four filters chosen from a filter
 * menu: type label, weekday, gender limit and publish source. Each filter keeps a label and a
 * value. The label is the filter's title while the value is at its default, and the value is sent
 * with every page request. Choosing a menu item stores the value, relabels the menu and reloads
 * the list. The menu's check state is saved in onDestroyView and restored when the menu is
 * rebuilt. refresh() resets every filter to its default and, when no view exists, defers the view
 * work to onResume.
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
import com.ralmebex.ui.LoadMoreFragment;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.api.SystemApi;
import com.loopeer.android.apps.gathertogether4android.marker.Blank;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Label;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.model.enums.GenderLimit;
import com.loopeer.android.apps.gathertogether4android.model.enums.LabelType;
import com.loopeer.android.apps.gathertogether4android.model.enums.PublishSource;
import com.loopeer.android.apps.gathertogether4android.model.enums.Weekday;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.HomeAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.SelectableAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.widget.FilterMenu;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.Refreshable;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventFragment extends LoadMoreFragment
        implements View.OnClickListener
        , SelectableAdapter.OnItemClickListener, FilterMenu.OnCloseListener, FilterMenu.OnItemCheckedListener, Refreshable {

    /**
     * Titles shown for each filter while it is at its default. The index order matches
     * defaultFilterValues and the casts in requestPage.
     */
    private static final String[] filterTitles = new String[]{"活动类型", "活动时间", "性别要求", "活动发布"};
    /**
     * Default value for each filter index. showEmpty compares the current values with this array
     * to pick the empty message.
     */
    private static final Object[] defaultFilterValues = new Object[]{Label.ALL, Weekday.UNLIMITED, GenderLimit.UNLIMITED, PublishSource.UNLIMITED};

    @Bind(R.id.event_city)
    TextView mEventCity;
    @Bind(R.id.filter_menu)
    FilterMenu mFilterMenu;
    @Bind(R.id.search_view)
    SearchView mSearchView;
    @Bind(R.id.touch_intercepter)
    View mTouchIntercepter;

    /**
     * These are per-instance copies, so changing an entry never touches the static arrays.
     * refresh() replaces them with fresh clones.
     */
    private String[] filterLabels = filterTitles.clone();
    private Object[] filterValues = defaultFilterValues.clone();
    private ActivityApi eventApi;
    private CommunityApi labelApi;
    private SystemApi tagApi;
    private String city = "";
    /**
     * Menu check state captured in onDestroyView and reapplied by refreshFilterMenu. null means
     * there is nothing to restore.
     */
    private List<int[]> checkedFilters;
    HomeAdapter adapter;
    /**
     * Options for the first filter. refreshFilterMenu keeps Label.ALL at index 0.
     */
    List<Label> selectedTypes;
    /**
     * Set by refresh() when it is called without a view, and consumed once by onResume.
     */
    private boolean pendingRefresh;
    private AppCompatButton mLocationButton;

    Runnable hideMenuTask = new EventTouchHideTask(this);

    @Override
    public Object getKey(Object item) {
        return getEventId((Activity2)item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventApi = ApiClient.getActivityApi();
        labelApi = ApiClient.getCommunityApi();
        tagApi = ApiClient.getSystemApi();

        // Labels are requested once for each fragment creation, not each time the view is created.
        loadTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        loadCity();
        // This dereferences mEventCity and adapter, so the views must already be bound on the line
        // above and createAdapter must already have run.
        refreshCityAndFilters();
        setupListeners();
        // Matched by the unregister call in onDestroyView, so Blank events reach onEventMainThread
        // only while a view exists.
        EventBus.getDefault().register(this);
    }

    private void refreshCityAndFilters() {
        mEventCity.setText(city);
        adapter.setFilterOptions(Arrays.asList(filterLabels));
        refreshFilterMenu();
    }

    private void setupListeners() {
        // Assumes the intercepter's background is a TransitionDrawable; any other drawable throws
        // ClassCastException here.
        TransitionDrawable background = (TransitionDrawable) mTouchIntercepter.getBackground();
        mSearchView.setOnToggleListener(new EventSearchToggleListener(this, background));
        mSearchView.setOnQueryTextListener(new EventSearchListener(this));

        getRecyclerView().addOnScrollListener(new EventFilterScrollListener(this));

        refreshFilterMenu();
        mFilterMenu.setOnItemCheckedListener(this);
        mFilterMenu.setOnCloseListener(this);

        mTouchIntercepter.setOnTouchListener(new EventSearchDismissTouchListener(this));
    }

    /**
     * True once the first visible item is at position 1 or later, meaning item 0 has left the
     * screen. For example, first = 0 gives false, so onClose hides the menu.
     */
    final boolean isScrolledDown() {
        LinearLayoutManager lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        return (first >= 1);
    }

    /**
     * Only non-closing events change a filter. The method returns true when a selection was
     * applied and false for a closing event. Picking the default at an index restores that index's
     * title as the label; for example, choosing Weekday.UNLIMITED at index 1 shows filterTitles[1]
     * again. Any other value shows value.toString().
     */
    @Override
    public boolean onItemChecked(int index, int subIndex, boolean closing, int buttonId, Object value) {
        if (!closing) {
            filterValues[index] = value;
            String label = defaultFilterValues[index].equals(value) ? filterTitles[index] : value.toString();
            filterLabels[index] = label;
            mFilterMenu.updateLabel(index, label);
            onRefresh();
        }
        return !closing;
    }

    /**
     * EventBus calls this on the main thread for each Blank posted while the fragment is
     * registered.
     */
    public void onEventMainThread(Blank event){
        onRefresh();
    }

    @Override
    public void onClose() {
        // The menu stays visible while the list is scrolled past its first item. At the top it
        // becomes INVISIBLE, which keeps its layout space.
        if (!isScrolledDown()) {
            mFilterMenu.setVisibility(View.INVISIBLE);
        }
    }

    private void loadTags() {
        tagApi.getLabels(AccountUtils.getUserId(), AccountUtils.getToken(), LabelType.EVENT_LABEL, "", new EventListLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a refresh that refresh() deferred because the view did not exist yet.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshCityAndFilters();
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Must run before ButterKnife.unbind, which nulls mFilterMenu.
        checkedFilters = mFilterMenu.getChecked();
        ButterKnife.unbind(this);
        mLocationButton = null;
        super.onDestroyView();
    }

    @Override
    protected ArrayListAdapter<Activity2> createAdapter() {
        // This reference is kept for setFilterOptions and setFilterStyle.
        adapter = new HomeAdapter(getContext(), this);
        return adapter;
    }

    /**
     * Scrolls the list by the top offset of the clicked selector's container, so that container
     * moves to the top of the list. For example, a top of 240 px scrolls the list 240 px. The
     * added listener receives the clicked position for use after the scroll.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        final RecyclerView recyclerView = getRecyclerView();
        View layout = (View) parent.getParent();
        recyclerView.smoothScrollBy(0, layout.getTop());
        recyclerView.addOnScrollListener(new EventFilterStateListener(this, position));
    }

    public Object getEventId(Activity2 item) {
        return item.id;
    }

    /**
     * Rebuilds the menu from scratch. If selectedTypes is empty, or its first element is not the
     * Label.ALL instance (a reference check), ALL is inserted at index 0. For example, [A, B]
     * becomes [ALL, A, B], while [ALL, A] stays as it is.
     */
    final void refreshFilterMenu() {
        if (selectedTypes == null) {
            selectedTypes = new ArrayList<>(1);
        }
        if (selectedTypes.size() == 0 || selectedTypes.get(0) != Label.ALL) {
            selectedTypes.add(0, Label.ALL);
        }
        mFilterMenu.clearFilters();
        // Filters are added in index order, so menu indexes line up with filterLabels and
        // filterValues.
        mFilterMenu.addFilter(filterLabels[0], selectedTypes.toArray(), Label.toSubLabelArrays(selectedTypes));
        mFilterMenu.addFilter(filterLabels[1], Weekday.values());
        mFilterMenu.addFilter(filterLabels[2], GenderLimit.values());
        mFilterMenu.addFilter(filterLabels[3], PublishSource.values());

        // Restores selections saved in onDestroyView. refresh() sets this to null to drop them.
        if (checkedFilters != null) {
            mFilterMenu.setChecked(checkedFilters);
        }

        // The menu is redrawn only while the fragment has a view.
        if (getView() != null) {
            mFilterMenu.refresh();
        }
    }

    @Override
    public void requestPage(String start, String limit) {
        Location location = GatherTogetherApp.getUserInfo();
        // With no stored location, both coordinates are sent as null.
        Double cursorLongitude = location != null ? location.longitude : null;
        Double cursorLatitude = location != null ? location.latitude : null;
        // Each cast relies on the index order of defaultFilterValues; a value of the wrong type at
        // an index throws ClassCastException.
        eventApi.getActivityList(AccountUtils.getUserId(), AccountUtils.getToken(), city, cursorLongitude, cursorLatitude, ((Label) filterValues[0]).id, ((Weekday) filterValues[1]).getId(), ((GenderLimit) filterValues[2]).getId(), ((PublishSource) filterValues[3]).getId(), start, limit, getPager());
        // Carousels are fetched only with the first page, which is requested with start "1".
        if ("1".equals(start)) {
            labelApi.getCarousels(AccountUtils.getUserId(), AccountUtils.getToken(), EventType.EVENT.toString(), new EventFeedLoadCallback(this));
        }
    }

    @Override
    protected BaseRecyclerFragment showEmpty() {
        // Arrays.equals compares the values element by element with equals. If every value is at
        // its default, the city-empty message is used; otherwise the filter-empty message is used,
        // with filter style on.
        if (Arrays.equals(filterValues, defaultFilterValues)) {
            adapter.setFilterStyle(false, R.string.empty_city_event);
        } else {
            adapter.setFilterStyle(true, R.string.empty_filter_event);
        }
        // Returns showContent() rather than an empty state, so the list stays shown with the
        // adapter style set above.
        return super.showContent();
    }

    @Override
    public int getPreloadOffset() {
        return 2;
    }

    @Override
    @OnClick(R.id.empty_button)
    public void onClick(View v) {
        // Checked by reference before the id switch, so the location button never reaches the
        // switch.
        if (v == mLocationButton) {
            ActivityLauncher.showMessageDialog(getContext(), R.string.empty_location_get_gps, R.string.empty_know);
            return;
        }

        switch (v.getId()) {
            case R.id.event_city:
                // The menu is hidden before the location picker opens. The picker is started from
                // the host activity, so the result goes there.
                mFilterMenu.hideMenu(false);
                ActivityLauncher.openLocationForResult(getActivity());
                break;
        }
    }

    @Override
    public void refresh() {
        // Reloads the city and resets all labels and values to their defaults. Saved check state
        // is dropped, so the rebuilt menu starts unchecked.
        loadCity();
        filterLabels = filterTitles.clone();
        filterValues = defaultFilterValues.clone();
        checkedFilters = null;
        // Without a view the UI cannot be updated, so the work waits for onResume.
        if (getView() != null) {
            refreshCityAndFilters();
            onRefresh();
        } else {
            pendingRefresh = true;
        }
    }

    private void loadCity() {
        city = PrefsUtils.getLocationCity(getContext());
    }
}
