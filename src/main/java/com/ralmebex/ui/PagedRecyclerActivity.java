/*
 * Adds scroll-triggered paging to RecyclerBaseActivity. A scroll listener asks the paginator for
 * the next page when the end of the list is near and shows a load-more footer inflated from a
 * ViewStub. The loadingMore flag is set by the listener and cleared in updateList, so only one
 * page request runs at a time. The footer is hidden in onFinish when the paginator reports a
 * load-more. The listener reaches the activity only through a weak reference.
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

public abstract class PagedRecyclerActivity<T> extends RecyclerBaseActivity<T>{

    private View loadMoreView;
    private boolean loadingMore = false;
    private LoadMoreScrollListener scrollListener;

    ViewStub loadMoreStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stub must be in the layout that RecyclerBaseActivity.onCreate has already set.
        loadMoreStub = (ViewStub) ViewFinder.find(this, R.id.view_load_more);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final RecyclerView recyclerView = getRecyclerView();

        // super.onPostCreate must run first: it installs the LinearLayoutManager this cast needs.
        scrollListener = new LoadMoreScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager(),
                PagedRecyclerActivity.this);

        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        // Inflation replaces the stub in the view hierarchy with the footer layout.
        loadMoreStub.setLayoutResource(R.layout.view_load_more);


        loadMoreView = loadMoreStub.inflate();

        // The footer starts hidden and appears only when a page is requested.
        hideLoadMore();
    }

    @Override
    protected void onStop() {
        super.onStop();

        RecyclerView recyclerView = getRecyclerView();
        // The null checks cover a listener that was never created.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }


    }

    // Load More

    public void showLoadMore() {
        // After inflation, ViewStub.setVisibility applies to the inflated footer, so the stub
        // reference still controls it.
        loadMoreStub.setVisibility(View.VISIBLE);
    }

    public void hideLoadMore() {
        loadMoreStub.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The footer hides only when the finished request was a load-more; a finished refresh
        // leaves it alone.
        if (getPaginator().isLoadingMore()) {
            hideLoadMore();
        }
    }

    @Override
    protected void updateList() {
        super.updateList();
        // Clearing the flag lets the scroll listener request the following page.
        loadingMore = false;
    }

    /**
     * Static, with a weak activity reference, so the RecyclerView's listener does not hold the
     * activity alive.
     */
    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;
        private final WeakReference<PagedRecyclerActivity> activityRef;

        public LoadMoreScrollListener(LinearLayoutManager layoutManager, PagedRecyclerActivity activity) {
            this.layoutManager = layoutManager;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            PagedRecyclerActivity fragment = activityRef.get();
            // Near-end test: with 10 items, 4 attached views and the first visible at 5, 10 - 4 =
            // 6 <= 6 triggers; with the first visible at 4, 6 <= 5 does not.
            if (fragment != null &&
                    !fragment.isFinishing() &&
                    !fragment.loadingMore &&
                    fragment.getPaginator().canLoadMore() &&
                    (totalItemCount != 0) &&
                    (totalItemCount - visibleItemCount <= firstVisibleItem + 1)) {

                // Requests only while fewer items are held than the paginator's total size, e.g.
                // 10 of 25; at 25 of 25 nothing happens.
                if (totalItemCount < fragment.getPaginator().getTotalSize()) {
                    triggerLoadMore();
                }
            }
        }

        /**
         * Re-reads the activity and checks the paginator for null, since
         * RecyclerBaseActivity.onDestroy nulls it.
         */
        private void triggerLoadMore() {
            PagedRecyclerActivity fragment = activityRef.get();
            if (fragment != null && fragment.getPaginator() != null && fragment.getPaginator().canLoadMore()) {
                fragment.showLoadMore();
                // Set before loadMore so scroll events during the request cannot start a second
                // one.
                fragment.loadingMore = true;
                fragment.getPaginator().loadMore();
            }
        }
    }
}
