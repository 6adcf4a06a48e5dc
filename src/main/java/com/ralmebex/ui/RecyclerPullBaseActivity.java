/*
 * List base that uses a PtrBaseFrameLayout pull-to-refresh container instead of a swipe-refresh
 * layout. onCreate sets the layout, finds the views and creates a PagedRequest with this activity
 * as key provider, data source and listener. onPostCreate configures the pull header, installs the
 * subclass adapter and starts a load. This class implements neither the paginator callbacks nor
 * the PtrHandler methods. Subclasses must handle results, update items, call updateList and
 * respond to the pull gesture.
 */
package com.ralmebex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ralmebex.R;
import com.ralmebex.network.Callbacks.ResponseListener;
import com.ralmebex.network.PagedRequest;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.ralmebex.utilities.ListFactory;
import com.ralmebex.utilities.ViewFinder;
import com.ralmebex.widget.PtrBaseFrameLayout;
import com.ralmebex.widget.ViewDelegate;

import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public abstract class RecyclerPullBaseActivity<T> extends BaseActivity implements
        ResponseListener<ArrayList<T>>,
        PagedRequest.ItemKeyProvider<T>,
        PagedRequest.PagedDataSource<T>,
        ViewDelegate,
        PtrHandler {
    private PagedRequest<T> paginator;
    private ArrayListAdapter<T> adapter;
    /**
     * Private and never set in this class, so loadDataIfNeeded always refreshes here.
     */
    private boolean hasMoreData = false;
    /**
     * Subclasses fill this from paginator results; updateList pushes it to the adapter.
     */
    protected ArrayList<T> items = ListFactory.newArrayList();

    TextView emptyView;
    ViewSwitcher loadingSwitcher;
    ViewSwitcher contentSwitcher;
    RecyclerView recyclerView;
    PtrBaseFrameLayout pullRefreshLayout;
    LinearLayout buttonContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pull_refresh_recycler_view);

        // Start page and page size overrides are read here, before the views are found.
        paginator = new PagedRequest<>(this, this, getStartPage(), getPageSize());
        paginator.setListener(this);

        emptyView = (TextView) ViewFinder.find(this, android.R.id.empty);
        loadingSwitcher = (ViewSwitcher) ViewFinder.find(this, R.id.view_loading_switcher);
        contentSwitcher = (ViewSwitcher) ViewFinder.find(this, R.id.view_content_switcher);
        recyclerView = (RecyclerView) ViewFinder.find(this, R.id.recycler_view);
        pullRefreshLayout = (PtrBaseFrameLayout) ViewFinder.find(this, R.id.pull_refresh_layout);
        buttonContainer = (LinearLayout) ViewFinder.find(this, R.id.view_btns);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setupPullRefresh();

        setupRecyclerView();

        loadDataIfNeeded();
    }

    private void loadDataIfNeeded() {
        // Items already held are shown before the network answers.
        if (!items.isEmpty()) {
            updateList();
        }

        if (!hasMoreData) {
            paginator.refresh();
        }

    }

    public void setupPullRefresh() {
        pullRefreshLayout.setLastUpdateTimeRelateObject(this);
        pullRefreshLayout.setPtrHandler(this);
        // Resistance 1.7 makes the header follow the finger more slowly. A refresh fires once the
        // pull passes 1.2 times the header height.
        pullRefreshLayout.setResistance(1.7f);
        pullRefreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // Durations in milliseconds: 200 to return after release and 1000 to close the header
        // after refresh.
        pullRefreshLayout.setDurationToClose(200);
        pullRefreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than during the pull, and
        // the header stays shown while it runs.
        pullRefreshLayout.setPullToRefresh(false);
        pullRefreshLayout.setKeepHeaderWhenRefresh(true);
        configureHeader();
    }

    private void configureHeader() {
        // Hands the layout's own header back as its custom header, so only an override of
        // getHeaderView changes it.
        getPullRefreshLayout().setCustomHeaderView(getHeaderView());
    }

    public View getHeaderView() {
        return pullRefreshLayout.getHeader();
    }

    protected void setupRecyclerView() {
        adapter = createAdapter();
        // Fixed size lets the RecyclerView skip relayout of itself on adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected abstract ArrayListAdapter<T> createAdapter();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches this activity before dropping the paginator; getPaginator returns null after
        // destroy.
        paginator.clearListener();
        paginator = null;
        adapter = null;
    }

    protected RecyclerPullBaseActivity showContent() {
        if (!isFinishing()) {
            // Leaves the loading view once, then flips the content switcher back to the recycler
            // only if it shows the other child.
            if (loadingSwitcher.getCurrentView().getId() == R.id.view_loading) {
                loadingSwitcher.showNext();
            }
            if (contentSwitcher.getCurrentView().getId() != R.id.view_recycler) {
                contentSwitcher.showPrevious();
            }
        }
        return this;
    }

    protected RecyclerPullBaseActivity showEmpty() {
        if (!isFinishing()) {
            // After leaving the loading view, moves off the recycler only if it is showing, so
            // repeated calls keep the empty view.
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
     * Paginate
     */

    protected void updateList() {
        // Skipped while finishing. The adapter receives the whole list, and an empty list switches
        // to the empty text.
        if (!isFinishing()) {
            adapter.setItems(items);
            if (items.isEmpty()) {
                showEmpty();
            } else {
                showContent();
            }
        }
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

    public PtrBaseFrameLayout getPullRefreshLayout() {
        return pullRefreshLayout;
    }
}
