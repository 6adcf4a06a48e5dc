/*
 * Shows a paged feed list, fetched with the user's location and a publish-type filter. Carousel
 * labels and hot activities are loaded alongside it. The filter menu has three entries. Only the
 * third filters this list in place; the first two open an account search screen with the chosen
 * sort order or gender limit. The menu is shown once the list is scrolled past its header rows,
 * counted from feeds and hasResults. While attached, the fragment stores itself in
 * MainActivity.feedFragment.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralmebex.ui.BaseRecyclerFragment;
import com.ralmebex.ui.PagedLoadMoreFragment;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.api.FeedApi;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.model.Label;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.model.enums.FilterType;
import com.loopeer.android.apps.gathertogether4android.model.enums.GenderLimit;
import com.loopeer.android.apps.gathertogether4android.model.enums.SortOrder;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.FeedAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.SelectableAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.widget.FilterMenu;
import com.loopeer.android.apps.gathertogether4android.ui.widget.SearchView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.Refreshable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedFragment extends PagedLoadMoreFragment
        implements SelectableAdapter.OnItemClickListener, FilterMenu.OnCloseListener, FilterMenu.OnItemCheckedListener, Refreshable {

    /**
     * Titles for the three filters, in index order. requestPage reads only index 2 of the values.
     */
    private final static String[] filterTitles = new String[]{"距离筛选", "性别要求", "发布筛选"};
    /**
     * Default value for each filter index. showEmpty compares the current values with this array.
     */
    private final static Object[] defaultFilterValues = new Object[]{SortOrder.UNLIMITED, GenderLimit.UNLIMITED, FilterType.UNLIMITED};

    @Bind(R.id.filter_menu)
    FilterMenu mFilter;
    @Bind(R.id.search_view)
    SearchView mSearchView;
    @Bind(R.id.touch_intercepter)
    View mTouchIntercepter;

    /**
     * These are per-instance copies, so changing an entry never touches the static arrays.
     */
    private String[] filterLabels = filterTitles.clone();
    private Object[] filterValues = defaultFilterValues.clone();
    private CommunityApi labelApi;
    private FeedApi feedApi;

    /**
     * Cached from getRecyclerView in initRecyclerView. updateFilterVisibility, setupScrollListener
     * and onItemClick use this field.
     */
    private RecyclerView recyclerView;
    private ActivityApi bannerApi;

    FeedAdapter adapter;

    /**
     * Menu check state saved in onDestroyView and reapplied by setupFilterMenu. null means there
     * is nothing to restore.
     */
    private List<int[]> checkedFilters;
    TransitionDrawable touchBackground;
    /**
     * Set by updateHasResults. When true, it adds one row to the header threshold in
     * isScrolledPastHeaders. onRefresh resets it to false.
     */
    boolean hasResults = false;
    private List<Label> selectedTypes;

    /**
     * showTouchIntercepter cancels this task, so a pending hide cannot undo a show.
     */
    Runnable hideTask = new FeedTouchHideTask(this);

    @Override
    public Object getKey(Object item) {
        return getFeedId((Feed)item);
    }

    @Override
    protected ArrayListAdapter<Feed> createAdapter() {
        adapter = new FeedAdapter(getActivity(), this);
        // The adapter starts with the current filter labels.
        adapter.setFilterTags(Arrays.asList(filterLabels));
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: it creates feeds and the APIs that loadLabels and loadBanners use.
        initApis();
        loadLabels();
        loadBanners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFilterListeners();
        // Must run before updateFilterVisibility and setupScrollListener, which both use the
        // recyclerView field.
        initRecyclerView();
        setupTouchListeners();
        setupScrollListener();
        updateFilterVisibility();
        setupFilterMenu();
    }

    final void updateFilterVisibility() {
        // At the start the menu is GONE, taking no layout space. onClose later uses INVISIBLE
        // instead.
        if (isScrolledPastHeaders()) {
            mFilter.setVisibility(View.VISIBLE);
        } else {
            mFilter.setVisibility(View.GONE);
        }
        // Each call adds one more FeedFilterScrollListener to the list.
        recyclerView.addOnScrollListener(new FeedFilterScrollListener(this));
    }

    private void initRecyclerView() {
        recyclerView = getRecyclerView();
    }

    final boolean isScrolledPastHeaders() {
        LinearLayoutManager lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        // The threshold is the feed count plus one when hasResults is true. For example, 3 feeds
        // with hasResults true gives 4, so the first visible position must be 4 or more.
        return (first >= feeds.size() + (hasResults ? 1 : 0));
    }

    private void setupFilterListeners() {
        mFilter.setOnItemCheckedListener(this);
        mFilter.setOnCloseListener(this);
    }

    private void setupTouchListeners() {
        touchBackground = (TransitionDrawable) mTouchIntercepter.getBackground();
        mSearchView.setOnToggleListener(new FeedSearchToggleListener(this));
        mSearchView.setOnQueryTextListener(new FeedSearchListener(this));
        mTouchIntercepter.setOnClickListener(new FeedSearchClickListener(this));
    }

    final void showTouchIntercepter() {
        // Cancels any queued hide before showing, then fades the background in over 300 ms.
        mTouchIntercepter.removeCallbacks(hideTask);
        mTouchIntercepter.setVisibility(View.VISIBLE);
        touchBackground.startTransition(300);
    }

    void openSearchResult(String query) {
        // Collapses the search view before opening the feed search for the query.
        mSearchView.setExpanded(false);
        ActivityLauncher.openFeed(getContext(), AccountUtils.getUserId(), query);
    }

    @Override
    public void onRefresh() {
        // Resets the adapter's filter and the hasResults header before reloading. Labels and
        // banners are fetched again, then the base class reloads the pages.
        adapter.resetFilter();
        hasResults = false;
        adapter.setFilterTags(Arrays.asList(filterLabels));
        loadLabels();
        loadBanners();
        super.onRefresh();
    }

    private void loadLabels() {
        labelApi.getCarousels(AccountUtils.getUserId(), AccountUtils.getToken(), EventType.FEED.toString(), new FeedLoadCallback(this));
    }

    final void loadBanners() {
        Location location = GatherTogetherApp.getUserInfo();
        Double cursorLongitude = location != null ? location.longitude : null;
        Double cursorLatitude = location != null ? location.latitude : null;
        bannerApi.getHotActivities(AccountUtils.getUserId(), AccountUtils.getToken(), cursorLongitude, cursorLatitude, new FeedListLoadCallback(this));
    }

    void updateHasResults(List<RelatedItem> related) {
        // A null or empty list counts as no results.
        if (related == null || related.size() == 0) {
            hasResults = false;
        } else {
            hasResults = true;
        }
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new FeedScrollListener(this));
    }

    private void initApis() {
        feeds = new ArrayList<>();
        feedApi = ApiClient.getFeedApi();
        labelApi = ApiClient.getCommunityApi();
        bannerApi = ApiClient.getActivityApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // Views are bound here, so the fields are set before onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected BaseRecyclerFragment showEmpty() {
        // All defaults give the plain empty-feed message; any non-default filter gives the
        // filter-empty message with filter state on.
        if (Arrays.equals(filterValues, defaultFilterValues)) {
            adapter.setFilterState(false, R.string.empty_feed);
        } else {
            adapter.setFilterState(true, R.string.empty_filter_feed);
        }
        // Returns showContent() rather than an empty state, so the list stays shown.
        return super.showContent();
    }

    List<Activity2> feeds;

    public Object getFeedId(Feed item) {
        return item.id;
    }

    @Override
    public void requestPage(String start, String limit) {
        Location location = GatherTogetherApp.getUserInfo();
        Double cursorLongitude = location != null ? location.longitude : null;
        Double cursorLatitude = location != null ? location.latitude : null;
        // Only the publish filter at index 2 is sent; the argument after it is null.
        feedApi.getFeedList(AccountUtils.getUserId(), AccountUtils.getToken(), cursorLongitude, cursorLatitude, ((FilterType) filterValues[2]).getId(), null, start, limit, getPager());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored in a static field on attach and cleared in onDetach.
        MainActivity.feedFragment = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MainActivity.feedFragment = null;
    }

    @Override
    public void refresh() {
        // Reloads with the current filter values; nothing is reset to its default here.
        onRefresh();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public boolean onItemChecked(int index, int subIndex, boolean closing, int buttonId, Object value) {
        if (!closing) {
            // Every filter except the last one opens a separate screen instead of filtering in place.
            if (index != 2) {
                // Index 0 sends the chosen sort order with an unlimited gender limit; index 1
                // sends the chosen gender limit with an unlimited sort order. Both hide the menu
                // and return false, leaving filterValues unchanged.
                if (index == 0) {
                    ActivityLauncher.openFeedAccountSearch(getActivity(), (SortOrder) value, GenderLimit.UNLIMITED);
                    mFilter.hide();
                    return false;
                }
                ActivityLauncher.openFeedAccountSearch(getActivity(), SortOrder.UNLIMITED, (GenderLimit) value);
                mFilter.hide();
                return false;
            }
            // Only index 2 reaches here. Its label reverts to the title when the default is
            // chosen.
            filterValues[index] = value;
            String label = defaultFilterValues[index].equals(value) ? filterTitles[index] : value.toString();
            filterLabels[index] = label;
            mFilter.updateLabel(index, label);
            onRefresh();
        }
        return !closing;
    }

    @Override
    public void onClose() {
        if (!isScrolledPastHeaders()) {
            mFilter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the menu, ensuring Label.ALL is at index 0 of selectedTypes. The three filters are
     * added in the same index order as filterTitles, and saved checks are reapplied.
     */
    private void setupFilterMenu() {
        if (selectedTypes == null) {
            selectedTypes = new ArrayList<>(1);
        }
        if (selectedTypes.size() == 0 || selectedTypes.get(0) != Label.ALL) {
            selectedTypes.add(0, Label.ALL);
        }
        mFilter.clearFilters();
        mFilter.addFilter(filterLabels[0], SortOrder.values());
        mFilter.addFilter(filterLabels[1], GenderLimit.values());
        mFilter.addFilter(filterLabels[2], FilterType.values());

        if (checkedFilters != null) {
            mFilter.setChecked(checkedFilters);
        }

        if (getView() != null) {
            mFilter.refresh();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View selector, int position) {
        // Scrolls the list by the top offset of the clicked selector's container. The added
        // listener receives the position for use after the scroll.
        View layout = (View) parent.getParent();
        recyclerView.smoothScrollBy(0, layout.getTop());
        recyclerView.addOnScrollListener(new FeedFilterStateListener(this, position));
    }

    @Override
    public void onDestroyView() {
        // Saved here so that setupFilterMenu restores the checks on the next view creation.
        checkedFilters = mFilter.getChecked();
        super.onDestroyView();
    }
}
