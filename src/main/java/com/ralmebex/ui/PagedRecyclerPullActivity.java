/*
 * Adds scroll-triggered paging to the pull-to-refresh list base. A scroll listener requests the
 * next page from the paginator when the end of the list is near and fewer items are held than the
 * total size. While the request runs, it shows a footer inflated from a ViewStub. loadingMore
 * keeps requests one at a time. updateList clears it and hides the footer, so the next page can be
 * requested.
 */
package com.ralmebex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.ralmebex.R;
import com.ralmebex.utilities.ViewFinder;

import java.lang.ref.WeakReference;

public abstract class PagedRecyclerPullActivity<T> extends RecyclerPullBaseActivity<T>  {

    private View loadMoreView;
    private boolean loadingMore = false;
    private LoadMoreScrollListener scrollListener;

    ViewStub loadMoreStub;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stub must exist in the pull-refresh layout set by the superclass's onCreate.
        loadMoreStub = (ViewStub) ViewFinder.find(this, R.id.view_load_more);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final RecyclerView recyclerView = getRecyclerView();

        // The LinearLayoutManager was installed by setupRecyclerView during the superclass's
        // onPostCreate, which must come first.
        scrollListener = new LoadMoreScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager(),
                PagedRecyclerPullActivity.this);

        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        loadMoreStub.setLayoutResource(R.layout.view_load_more);

        // The inflated footer replaces the stub, and later visibility calls on the stub reach it.
        loadMoreView = loadMoreStub.inflate();

        // The footer stays hidden until a page is requested.
        hideLoadMore();
    }

    @Override
    protected void onStop() {
        super.onStop();

        RecyclerView recyclerView = getRecyclerView();
        // Both null checks must pass before the listener is removed.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    // Load More

    public void showLoadMore() {
        loadMoreStub.setVisibility(View.VISIBLE);
    }

    public void hideLoadMore() {
        loadMoreStub.setVisibility(View.GONE);
    }

    @Override
    protected void updateList() {
        super.updateList();
        // Each list update ends a load-more: the footer goes and the listener may request the next
        // page.
        hideLoadMore();
        loadingMore = false;
    }

    /**
     * Static, with a weak reference, so the RecyclerView does not keep the activity alive through
     * its listener.
     */
    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;
        private final WeakReference<PagedRecyclerPullActivity> activityRef;

        public LoadMoreScrollListener(LinearLayoutManager layoutManager, PagedRecyclerPullActivity activity) {
            this.layoutManager = layoutManager;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            PagedRecyclerPullActivity fragment = activityRef.get();
            // Near-end test: 20 items, 6 attached views and the first visible at 13 gives 14 <=
            // 14, so a load can start.
            if (fragment != null &&
                    !fragment.isFinishing() &&
                    !fragment.loadingMore &&
                    fragment.getPaginator().canLoadMore() &&
                    (totalItemCount != 0) &&
                    (totalItemCount - visibleItemCount <= firstVisibleItem + 1)) {

                // A request is made only while the item count is below the paginator's total size.
                if (totalItemCount < fragment.getPaginator().getTotalSize()) {
                    triggerLoadMore();
                }
            }
        }

        private void triggerLoadMore() {
            PagedRecyclerPullActivity fragment = activityRef.get();
            // Re-reads the activity and checks the paginator, because
            // RecyclerPullBaseActivity.onDestroy sets it to null.
            if (fragment != null && fragment.getPaginator() != null && fragment.getPaginator().canLoadMore()) {
                fragment.showLoadMore();
                // Set before loadMore so further scrolls cannot issue another request until
                // updateList runs.
                fragment.loadingMore = true;
                fragment.getPaginator().loadMore();
            }
        }
    }
}
