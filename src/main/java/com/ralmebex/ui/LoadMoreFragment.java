/*
 * Adds automatic loading of the next page to the base list fragment, with a footer from a ViewStub
 * shown while it loads. A static scroll listener holds the fragment weakly. When its checks pass,
 * it sets loading2, shows the footer and calls the pager's loadMore. updateContent, run by the
 * base onFinish, clears loading2 so another page can be requested, and onFinish hides the footer
 * while the pager still reports loading more.
 */
package com.ralmebex.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.ralmebex.R;
import com.ralmebex.utilities.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * Simple Fragment for displaying a list with load more functionality
 */

public abstract class LoadMoreFragment<T> extends BaseRecyclerFragment<T> {

    ViewStub loadMoreStub;
    private LoadMoreScrollListener scrollListener;
    private View loadMoreView;
    private boolean loading2 = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMoreStub = ViewUtils.as(view, R.id.view_load_more);

        RecyclerView recyclerView = getRecyclerView();
        scrollListener = new LoadMoreScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager(), this);
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        // setLayoutResource has to come before inflate; once the stub is inflated,
        // ViewStub.setVisibility acts on the footer, which showLoadMore and hideLoadMore rely on.
        loadMoreStub.setLayoutResource(R.layout.view_load_more);

        loadMoreView = loadMoreStub.inflate();
        hideLoadMore();
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    public void showLoadMore() {
        loadMoreStub.setVisibility(View.VISIBLE);
    }

    public void hideLoadMore() {
        loadMoreStub.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (getPager().isLoadingMore()) {
            hideLoadMore();
        }
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        loading2 = false;
    }

    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        private final LinearLayoutManager layoutManager;
        /**
         * Weak, so the listener on the view keeps no fragment alive; loadMore checks it for null
         * again.
         */
        private final WeakReference<LoadMoreFragment> fragmentRef;

        public LoadMoreScrollListener(LinearLayoutManager layoutManager, LoadMoreFragment fragment) {
            this.layoutManager = layoutManager;
            this.fragmentRef = new WeakReference<LoadMoreFragment>(fragment);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The preload offset is subtracted first: 30 loaded items with an offset of 5 give 25,
            // which can trigger only while the pager's total size exceeds 25.
            int totalItemCount = layoutManager.getItemCount() - fragmentRef.get().getPreloadOffset();
            LoadMoreFragment fragment = fragmentRef.get();

            //ensuring load more only gets triggered once
            if (fragment != null && fragment.isVisible()
                    && !fragment.loading2
                    && fragment.getPager().canLoadMore()
                    && totalItemCount != 0 && ViewCompat.canScrollVertically(recyclerView, -1)
                    && totalItemCount < fragment.getPager().getTotalSize()) {

                // The only position check is that the list can scroll up, so any scroll away from
                // the top can trigger once the other checks pass.
                loadMore();
            }
        }

        private void loadMore() {
            LoadMoreFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getPager() == null
                    || !fragment.getPager().canLoadMore()) {
                return;
            }
            fragment.showLoadMore();

            // Set before the request, so scrolls in the meantime are ignored until updateContent
            // clears it.
            fragment.loading2 = true;
            fragment.getPager().loadMore();
        }
    }

    public abstract int getPreloadOffset();

}
