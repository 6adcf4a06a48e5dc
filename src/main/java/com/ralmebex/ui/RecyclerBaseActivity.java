/*
 * List screen base built on a swipe-refresh layout. onCreate sets the layout, finds the views and
 * creates a PagedRequest with this activity as key provider, data source and listener.
 * onPostCreate configures refresh, installs the subclass adapter with a LinearLayoutManager and
 * starts loading. Paginator callbacks update items and hasMoreData. onFinish stops the spinner and
 * pushes items to the adapter, and two ViewSwitchers move from the loading view to the list or the
 * empty text. Subclasses supply the adapter and may change the start page, page size and refresh
 * colors.
 */
package com.ralmebex.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ralmebex.R;
import com.ralmebex.network.ApiResult;
import com.ralmebex.network.Callbacks.ResponseListener;
import com.ralmebex.network.PagedRequest;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.ralmebex.utilities.ListFactory;
import com.ralmebex.utilities.ViewFinder;
import com.ralmebex.widget.DelegatedSwipeRefreshLayout;
import com.ralmebex.widget.ViewDelegate;

import java.util.ArrayList;

import retrofit.RetrofitError;

public abstract class RecyclerBaseActivity<T> extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        ResponseListener<ArrayList<T>>,
        PagedRequest.ItemKeyProvider<T>,
        PagedRequest.PagedDataSource<T>,
        ViewDelegate {
    private PagedRequest<T> paginator;
    private ArrayListAdapter<T> adapter;
    /**
     * Set true by a result with at least one item and false by any error; loadDataIfNeeded
     * refreshes only while it is false.
     */
    private boolean hasMoreData = false;
    /**
     * Replaced with the paginator's list in onResult and handed to the adapter by updateList.
     */
    protected ArrayList<T> items = ListFactory.newArrayList();

    TextView emptyView;
    ViewSwitcher loadingSwitcher;
    ViewSwitcher contentSwitcher;
    RecyclerView recyclerView;
    DelegatedSwipeRefreshLayout refreshLayout;
    LinearLayout buttonContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recycler_view);

        // getStartPage and getPageSize, 1 and 10 by default, are read here, so any overrides must
        // not depend on views or state set later.
        paginator = new PagedRequest<>(this, this, getStartPage(), getPageSize());
        paginator.setListener(this);

        emptyView = (TextView) ViewFinder.find(this, android.R.id.empty);
        loadingSwitcher = (ViewSwitcher) ViewFinder.find(this, R.id.view_loading_switcher);
        contentSwitcher = (ViewSwitcher) ViewFinder.find(this, R.id.view_content_switcher);
        recyclerView = (RecyclerView) ViewFinder.find(this, R.id.recycler_view);
        refreshLayout = (DelegatedSwipeRefreshLayout) ViewFinder.find(this, R.id.swipe_refresh_layout);
        buttonContainer = (LinearLayout) ViewFinder.find(this, R.id.view_btns);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setupRefreshLayout();

        setupRecyclerView();

        loadDataIfNeeded();
    }

    private void loadDataIfNeeded() {
        // Items already held are shown at once, without waiting for a network response.
        if (!items.isEmpty()) {
            updateList();
        }

        // On a new instance hasMoreData is still false, so this first refresh runs.
        if (!hasMoreData) {
            paginator.refresh();
        }

    }

    @Override
    public boolean canChildScrollUp() {
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    public boolean isPullToRefreshEnabled() {
        return true;
    }

    public void setupRefreshLayout() {
        // When disabled, no refresh listener is set, so onRefresh is not reached from the gesture.
        if (!isPullToRefreshEnabled()) {
            refreshLayout.setEnabled(false);
        } else {
            int[] refreshColor = getRefreshColors();
            // A null array keeps the layout's default colors.
            if (refreshColor != null) {
                refreshLayout.setColorSchemeColors(refreshColor);
            }
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setViewDelegate(this);
        }
    }

    protected void setupRecyclerView() {
        adapter = createAdapter();
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected abstract ArrayListAdapter<T> createAdapter();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches this activity before dropping the paginator; getPaginator returns null
        // afterwards.
        paginator.clearListener();
        paginator = null;
        adapter = null;
    }

    public void stopRefreshing() {
        // The spinner is left untouched once the activity is finishing.
        if (!isFinishing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected RecyclerBaseActivity showContent() {
        if (!isFinishing()) {
            // The loading switcher's first child is the loading view, and showNext leaves it once.
            // The content switcher then flips back to the recycler only if it is on the other
            // child.
            if (loadingSwitcher.getCurrentView().getId() == R.id.view_loading) {
                loadingSwitcher.showNext();
            }
            if (contentSwitcher.getCurrentView().getId() != R.id.view_recycler) {
                contentSwitcher.showPrevious();
            }
        }
        return this;
    }

    protected RecyclerBaseActivity showEmpty() {
        if (!isFinishing()) {
            // Same loading step as showContent; the content switcher moves off the recycler only
            // if it is on it.
            if (loadingSwitcher.getCurrentView().getId() == R.id.view_loading) {
                loadingSwitcher.showNext();
            }
            if (contentSwitcher.getCurrentView().getId() == R.id.view_recycler) {
                contentSwitcher.showNext();
            }
        }
        return this;
    }
    /**
     *
     * SwipeRefreshLayout.OnRefreshListener
     */

    @Override
    public void onRefresh() {
        // A pull starts again from the start page instead of appending.
        paginator.refresh();
    }

    /**
     * Paginate
     */

    protected void updateList() {
        // Skipped while finishing. Otherwise the adapter gets the whole list, and an empty list
        // switches to the empty text.
        if (!isFinishing()) {
            adapter.setItems(items);
            if (items.isEmpty()) {
                showEmpty();
            } else {
                showContent();
            }
        }
    }

    protected int[] getRefreshColors() {
        return null;
    }

    protected long getStartPage() {
        return 1;
    }

    protected long getPageSize() {
        return 10;
    }

    public PagedRequest<T> getPaginator() {
        return paginator;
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
    public T convert(T step) {
        return step;
    }

    @Override
    public void onResult(ApiResult<ArrayList<T>> result) {
        // Takes the paginator's accumulated list; an empty result leaves hasMoreData false, so the
        // next loadDataIfNeeded refreshes again.
        items = paginator.getItems();
        hasMoreData = !items.isEmpty();
    }

    @Override
    public void onResultError(ApiResult<ArrayList<T>> result) {
        // Errors only clear the flag; the last list stays in items and is redrawn by onFinish.
        hasMoreData = false;
    }

    @Override
    public void onError(RetrofitError retrofitError) {
        hasMoreData = false;
    }

    @Override
    public void onNetworkError() {
        hasMoreData = false;
    }

    @Override
    public void onFinish() {
        // Runs for success and failure alike, so the spinner always stops and the view always
        // matches items.
        stopRefreshing();
        updateList();
    }

    @Override
    public boolean shouldCacheData() {
        return false;
    }

    @Override
    public void onData(ArrayList<T> items) {

    }

    /**
     * Both setters return this so calls can be chained.
     */
    public RecyclerBaseActivity setEmptyTextRes(int resource) {
        return setEmptyText(getString(resource));
    }

    public RecyclerBaseActivity setEmptyText(String text) {
        emptyView.setText(text);
        return this;
    }

}
