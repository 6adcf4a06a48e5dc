/*
 * Gives the base list fragment the same load-more footer as LoadMoreFragment, but asks for the
 * next page only when scrolling brings the list close to its last item. ThresholdLoadListener
 * works out that point from the child count and the first visible position. It then sets loading3,
 * shows the footer and calls the pager's loadMore. updateContent, run by the base onFinish, clears
 * loading3, so the listener fires at most once per load.
 */
package com.ralmebex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.ralmebex.R;
import com.ralmebex.utilities.ViewUtils;

import java.lang.ref.WeakReference;

public abstract class PagedLoadMoreFragment<T> extends BaseRecyclerFragment<T> {

    ViewStub loadMoreStub;
    private ThresholdLoadListener scrollListener;
    private View loadMoreView;
    private boolean loading3 = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMoreStub = ViewUtils.as(view, R.id.view_load_more);

        RecyclerView recyclerView = getRecyclerView();
        scrollListener = new ThresholdLoadListener(
                (LinearLayoutManager) recyclerView.getLayoutManager(), this);
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        // setLayoutResource must come before inflate; afterwards, setVisibility on the stub
        // applies to the inflated footer.
        loadMoreStub.setLayoutResource(R.layout.view_load_more);

        loadMoreView = loadMoreStub.inflate();
        hideLoadMore();
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && scrollListener != null) {
            // Detached first, while the base fragment still holds the RecyclerView reference.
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
        loading3 = false;
    }

    private static class ThresholdLoadListener extends RecyclerView.OnScrollListener {

        private final LinearLayoutManager layoutManager;
        /**
         * Weak, so this listener, which is attached to the view, does not keep the fragment alive.
         */
        private final WeakReference<PagedLoadMoreFragment> fragmentRef;

        public ThresholdLoadListener(LinearLayoutManager layoutManager,
                                     PagedLoadMoreFragment fragment) {
            this.layoutManager = layoutManager;
            this.fragmentRef = new WeakReference<PagedLoadMoreFragment>(fragment);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager mLayoutManager = layoutManager;
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            //ensuring load more only gets triggered once
            PagedLoadMoreFragment fragment = fragmentRef.get();

            if (fragment != null && fragment.isVisible()
                    && !fragment.loading3
                    && fragment.getPager().canLoadMore()
                    && totalItemCount != 0
                    && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 1)
                    && totalItemCount < fragment.getPager().getTotalSize()) {

                // The threshold holds when the total minus the visible count is at most the first
                // visible position plus one, so the last visible row is within one of the end.
                // With 20 items and 5 children, first position 14 gives 15 <= 15 and loads, while
                // 13 gives 15 <= 14 and does not.
                loadMore();
            }
        }

        private void loadMore() {
            PagedLoadMoreFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getPager() == null
                    || !fragment.getPager().canLoadMore()) {
                return;
            }
            fragment.showLoadMore();

            // Set before the request, so further scroll events are ignored until updateContent
            // clears it.
            fragment.loading3 = true;
            fragment.getPager().loadMore();
        }
    }

}
