/*
 * Paged list loader that issues page requests through a data source and merges returned items into
 * a key-ordered map. refresh or loadMore sets the mode and loading flag, then the reply passes
 * through AbstractCallback into onDataLoaded or onDataFailed, which update paging state and clear
 * loading before the optional listener is notified. The loading flag keeps one request in flight,
 * and loadMore is allowed only after a reply reported more data.
 */
package com.ralmebex.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit.RetrofitError;

/**
 * Network PagedRequest
 */

public class PagedRequest<T> extends AbstractCallback<T> {

    public enum LoadMode {
        REFRESH,
        LOAD_MORE,
    }

    public interface ItemKeyProvider<T> {
        Object getKey(T item);
    }

    public interface PagedDataSource<T> {
        void requestPage(String page, String pageSize);

        T convert(T item);

        void onRefreshStart();

        void onLoadMoreStart();
    }

    private final PagedDataSource<T> dataSource;
    private final ItemKeyProvider<T> keyProvider;
    private final boolean cacheEnabled;
    /**
     * Keyed by keyProvider; a repeated key replaces the stored item but keeps its first position
     * in iteration order.
     */
    protected final LinkedHashMap<Object, T> items = new LinkedHashMap<>();
    private long page;
    private final long initialPage;
    private long pageSize;
    private long totalSize = 0;
    private boolean hasMore;
    private boolean loading = false;
    private LoadMode mode;

    public PagedRequest(final PagedDataSource<T> dataSource,
                        Callbacks.ResponseListener<ArrayList<T>> listener,
                        final ItemKeyProvider<T> keyProvider,
                        boolean useCache, long initialPage, long pageSize) {
        super(listener);
        this.dataSource = dataSource;
        this.keyProvider = keyProvider;
        this.cacheEnabled = useCache;
        this.page = initialPage;
        this.initialPage = initialPage;
        this.pageSize = pageSize;
        this.hasMore = false;
        this.totalSize = 0;
        this.mode = LoadMode.REFRESH;
        this.loading = false;
    }

    public PagedRequest(PagedDataSource<T> dataSource,
                        ItemKeyProvider<T> keyProvider,
                        long initialPage, long pageSize) {
        // Passes a null listener, so ListenerCallback skips notification and only this object's
        // state changes.
        this(dataSource, null, keyProvider, false, initialPage, pageSize);
    }

    @Override
    protected void onDataLoaded(ApiResult<ArrayList<T>> result) {
        if (result != null && result.isSuccess()) {
            ArrayList<T> data = result.mData;
            this.page = result.mPage;
            this.pageSize = result.mPageSize;
            this.totalSize = result.mTotalSize;

            if (isRefreshing()) {
                items.clear();
            }

            // Paging comes from the response: with total 45, page size 20 and page 2, 45 > 40 so
            // more exists and the next request asks for page 3; on page 3, 45 > 60 is false and
            // hasMore stops further loads.
            hasMore = totalSize > (pageSize * page);
            if (hasMore) {
                page += 1;
            }

            for (T item : data) {
                // convert may return null to drop an item from the map.
                item = this.dataSource.convert(item);
                if (item != null) {
                    items.put(this.keyProvider.getKey(item), item);
                }
            }
        } else {
            hasMore = false;
        }
        loading = false;
    }

    @Override
    protected void onDataFailed(ApiResult<ArrayList<T>> requestResult) {
        hasMore = false;
        loading = false;
    }

    @Override
    public void failure(RetrofitError error) {
        hasMore = false;
        loading = false;
        super.failure(error);
    }

    public boolean isRefreshing() {
        return mode == LoadMode.REFRESH;
    }

    public boolean isLoadingMore() {
        return mode == LoadMode.LOAD_MORE;
    }

    public void refresh() {
        if (!loading) {
            loading = true;
            mode = LoadMode.REFRESH;
            this.dataSource.onRefreshStart();
            // Refresh restarts from the initial page; old items are cleared only once the reply
            // arrives in REFRESH mode.
            this.dataSource.requestPage(String.valueOf(initialPage), String.valueOf(pageSize));
        }
    }

    public void loadMore() {
        if (hasMore && !loading) {
            loading = true;
            mode = LoadMode.LOAD_MORE;
            this.dataSource.onLoadMoreStart();
            // Requests the page number already advanced by the previous successful reply.
            this.dataSource.requestPage(String.valueOf(page), String.valueOf(pageSize));
        }
    }

    public ArrayList<T> getItems() {
        return new ArrayList<>(items.values());
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean canLoadMore() {
        return !loading && hasMore();
    }

    public boolean hasMore() {
        return hasMore;
    }
}
