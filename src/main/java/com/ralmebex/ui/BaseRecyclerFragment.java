/*
 * Base fragment that shows a paged list from a PagedRequest in a RecyclerView with
 * pull-to-refresh, switching between a loading view, the list and an empty view. onCreate builds
 * the adapter, layout manager and pager, and these outlive each view. onViewCreated binds the
 * views, and onActivityCreated re-shows held items and starts a refresh. The pager reports back
 * through the listener methods: onResult copies its items into the items field, and onFinish stops
 * the spinner and hands those items to the adapter. Subclasses supply the adapter and may override
 * start page, page size and refresh colors.
 */
package com.ralmebex.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ralmebex.R;
import com.ralmebex.network.ApiResult;
import com.ralmebex.network.Callbacks;
import com.ralmebex.network.PagedRequest;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.ralmebex.utilities.Lists;
import com.ralmebex.utilities.ViewUtils;
import com.ralmebex.widget.DelegatedSwipeRefreshLayout;
import com.ralmebex.widget.ViewDelegate;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * Simple Fragment for display a recyclerview
 */

public abstract class BaseRecyclerFragment<T> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, Callbacks.ResponseListener<ArrayList<T>>,
        PagedRequest.ItemKeyProvider<T>, PagedRequest.PagedDataSource<T>, ViewDelegate {

    /**
     * Built once in onCreate and reused by every view, so clearRecyclerView must detach it before
     * the next RecyclerView can take it.
     */
    private LinearLayoutManager layoutManager;

    private ArrayListAdapter<T> adapter;

    private PagedRequest<T> pager;
    /**
     * Set when a result brings back a non-empty list; while it is set, onActivityCreated skips the
     * automatic refresh and only re-shows held items. Every error callback clears it.
     */
    private boolean loading = false;
    protected ArrayList<T> items = Lists.newArrayList();
    ViewSwitcher loadingSwitcher;
    ViewSwitcher contentSwitcher;
    RecyclerView recyclerView;
    DelegatedSwipeRefreshLayout swipeRefreshLayout;
    TextView emptyView;
    LinearLayout buttonsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = createAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        // This fragment serves as both key provider and data source; with the defaults, paging
        // starts at page 1 with 10 items per page.
        pager = new PagedRequest<>(this, this, getStartPage(),getPageSize());
        pager.setListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = ViewUtils.as(view, android.R.id.empty);
        loadingSwitcher = ViewUtils.as(view, R.id.view_loading_switcher);
        contentSwitcher = ViewUtils.as(view, R.id.view_content_switcher);
        recyclerView = ViewUtils.as(view, R.id.recycler_view);
        swipeRefreshLayout = ViewUtils.as(view, R.id.swipe_refresh_layout);
        buttonsLayout = ViewUtils.as(view, R.id.view_btns);
        setupRefresh();
        setupRecyclerView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After the view is recreated, the held items appear at once, without waiting for the
        // network.
        if (!items.isEmpty()) {
            updateContent();
        }
        if (!loading) {
            pager.refresh();
        }
    }

    public void setupRefresh() {
        int[] refreshColors = getRefreshColors();
        if (refreshColors != null) {
            swipeRefreshLayout.setColorSchemeColors(refreshColors);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setViewDelegate(this);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // RecyclerView refuses a layout manager that is still attached to another RecyclerView, so
        // the fragment-held one is released here for the next view.
        clearRecyclerView();
        emptyView = null;
        loadingSwitcher = null;
        contentSwitcher = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        buttonsLayout = null;
    }

    private void clearRecyclerView() {
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pager.clearListener();
        pager = null;
        adapter = null;

    }

    protected void stopRefreshing() {
        // isVisible is false before the view exists, after it is destroyed, or while the fragment
        // is hidden, so the swipe layout is never touched then.
        if (!isVisible()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    protected BaseRecyclerFragment showContent() {
        if (!isVisible()) {
            return this;
        }
        // A ViewSwitcher holds two children, so showNext from the loading view reaches the other
        // one, and showPrevious brings the recycler view back; the id checks stop repeated calls
        // from toggling away again.
        if (loadingSwitcher.getCurrentView().getId() == R.id.view_loading) {
            loadingSwitcher.showNext();
        }
        if (contentSwitcher.getCurrentView().getId() != R.id.view_recycler) {
            contentSwitcher.showPrevious();
        }
        return this;
    }

    protected BaseRecyclerFragment showEmpty() {
        if (!isVisible()) {
            return this;
        }
        if (loadingSwitcher.getCurrentView().getId() == R.id.view_loading) {
            loadingSwitcher.showNext();
        }
        if (contentSwitcher.getCurrentView().getId() == R.id.view_recycler) {
            contentSwitcher.showNext();
        }
        return this;
    }

    @Override
    public void onRefresh() {
        pager.refresh();
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 means upward: true while the list is not scrolled to its top.
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    protected void updateContent() {
        if (!isVisible()) {
            return;
        }
        // The adapter copies the list, so changes to items reach the screen only through another
        // call here.
        adapter.setItems(items);
        if (items.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }

    }

    protected long getStartPage() {
        return 1L;
    }

    protected long getPageSize() {
        return 10L;
    }

    protected int[] getRefreshColors() {
        return null;
    }

    public PagedRequest<T> getPager() {
        return pager;
    }

    public DelegatedSwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public T convert(T data) {
        return data;
    }

    @Override
    public void onResult(ApiResult<ArrayList<T>> apiResult) {
        items = pager.getItems();
        loading = !items.isEmpty();
    }

    @Override
    public void onResultError(ApiResult<ArrayList<T>> apiResult) {
        loading = false;
    }

    @Override
    public void onError(RetrofitError error) {
        loading = false;
    }

    @Override
    public void onNetworkError() {
        loading = false;
    }

    @Override
    public void onFinish() {
        // Stops the spinner, then shows the list or the empty view according to items as last
        // stored.
        stopRefreshing();
        updateContent();
    }

    @Override
    public boolean shouldCacheData() {
        return false;
    }

    @Override
    public void onData(ArrayList<T> data) {

    }

    /**
     * Called once in onCreate; the adapter is reused by every view this fragment creates.
     */
    protected abstract ArrayListAdapter<T> createAdapter();

    public BaseRecyclerFragment setEmptyTextRes(int resId) {
        setEmptyText(getString(resId));
        return this;
    }

    /**
     * emptyView exists only between onViewCreated and onDestroyView, so call this within that
     * span.
     */
    public BaseRecyclerFragment setEmptyText(String emptyText) {
        emptyView.setText(emptyText);
        return this;
    }

}
