/*
 * Variant of the paged list for adapters that put header rows before the items. A scroll listener
 * subtracts getHeaderCount from the adapter count and asks the paginator for the next page
 * whenever the list is scrolled away from its top. The paginator must not be at its end or already
 * loading. A ViewStub footer is shown while a page loads. updateList hides the footer again and
 * clears loadingMore.
 */
package com.ralmebex.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.ralmebex.R;
import com.ralmebex.utilities.ViewFinder;

import java.lang.ref.WeakReference;

public abstract class PagedRecyclerExtraActivity<T> extends RecyclerBaseActivity<T> {

    private View loadMoreView;
    private boolean loadingMore = false;
    private LoadMoreScrollListener scrollListener;

    ViewStub loadMoreStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stub must be in the layout set by the superclass's onCreate.
        loadMoreStub = (ViewStub) ViewFinder.find(this, R.id.view_load_more);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final RecyclerView recyclerView = getRecyclerView();

        // The superclass's onPostCreate, called above, set the LinearLayoutManager this cast
        // relies on.
        scrollListener = new LoadMoreScrollListener((LinearLayoutManager) recyclerView.getLayoutManager(), PagedRecyclerExtraActivity.this);

        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        loadMoreStub.setLayoutResource(R.layout.view_load_more);

        // After inflate, the stub's visibility calls apply to the footer view.
        loadMoreView = loadMoreStub.inflate();

        // The footer starts hidden until the listener requests a page.
        hideLoadMore();
    }

    @Override
    protected void onStop() {
        super.onStop();
        RecyclerView recyclerView = getRecyclerView();
        // The null checks guard against the listener never being built.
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
     * Number of adapter rows that are headers rather than items.
     */
    public abstract int getHeaderCount();

    /**
     * Static, with a weak reference, so the listener does not keep the activity reachable.
     */
    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;
        private final WeakReference<PagedRecyclerExtraActivity> activityRef;

        public LoadMoreScrollListener(LinearLayoutManager layoutManager, PagedRecyclerExtraActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Headers do not count as items: 12 adapter rows with 2 headers gives 10 for the
            // comparison with getTotalSize.
            int totalItemCount = layoutManager.getItemCount() - activityRef.get().getHeaderCount();
            PagedRecyclerExtraActivity fragment = activityRef.get();

            if (fragment != null &&
                    !fragment.isFinishing() &&
                    !fragment.loadingMore &&
                    fragment.getPaginator().canLoadMore() &&
                    (totalItemCount != 0) &&
                    (ViewCompat.canScrollVertically(recyclerView, -1))) {

                // With 10 items held and a total size of 10, no request is made.
                if (totalItemCount < fragment.getPaginator().getTotalSize()) {
                    triggerLoadMore();
                }
            }
        }

        private void triggerLoadMore() {
            PagedRecyclerExtraActivity fragment = activityRef.get();
            if (fragment != null && fragment.getPaginator() != null && fragment.getPaginator().canLoadMore()) {
                fragment.showLoadMore();
                // Set before loadMore so further scroll events skip the request until updateList
                // clears it.
                fragment.loadingMore = true;
                fragment.getPaginator().loadMore();
            }
        }
    }

}
