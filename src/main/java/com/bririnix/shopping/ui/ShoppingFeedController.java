/*
 * Drives paged loading of a shopping feed. Loads start from explicit calls, the load-more row or
 * scrolling near the end, and all go through loadFeed. A status field moves from IDLE to LOADING
 * and back to IDLE or FAILED through FeedLoadCallback, and loadFeed does nothing while status is
 * LOADING, so a second load is not started while one is in flight. The next-page cursor lives in
 * the feed loader's cachedUrl, while the data source builds requests and owns the loaded items.
 */
package com.bririnix.shopping.ui;

import com.bririnix.feed.prefetch.LoadState;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

public final class ShoppingFeedController implements OnScrollListener, FeedScrollListener, LoadMoreController {
    /**
     * Public so that FeedLoadCallback can write the outcome of a load.
     */
    public int status = LoadState.IDLE;
    private Context context;
    private LoaderManager loaderManager;
    public FeedDataSource dataSource;
    private FeedLoader feedLoader;
    private ScrollLoadTrigger scrollLoadTrigger;
    private UserSession userSession;

    public ShoppingFeedController(Context context, LoaderManager loaderManager, UserSession userSession, FeedDataSource feedDataSource) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.dataSource = feedDataSource;
        this.scrollLoadTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 5, this);
        this.userSession = userSession;
        this.feedLoader = new FeedLoader(this.context, this.userSession.userId, this.loaderManager);
    }

    public final void loadFeed(boolean refresh, boolean showErrors) {
        // Calls made during a load are dropped, not queued, so a refresh requested mid-load is
        // lost.
        if (this.status != LoadState.LOADING) {
            this.status = LoadState.LOADING;
            // showErrors reaches the callback as its pull-to-refresh flag, and both flags are
            // passed on to onFeedLoaded.
            FeedLoadCallback feedLoadCallback = new FeedLoadCallback(this, refresh, showErrors);
            FeedLoader feedLoader = this.feedLoader;
            // A refresh passes a null max id to fetch the first page; otherwise the stored cursor
            // continues from the last page.
            String maxId = refresh ? null : this.feedLoader.cachedUrl;
            FeedDataSource feedDataSource = this.dataSource;
            ApiRequest<FeedResponse> request = feedDataSource.createRequest();
            FeedRequestHelper.setMaxId(request, maxId);
            feedLoader.loadOnce(request.build(), feedLoadCallback);
        }
    }

    /** loadFeed under the name the shoppable media screen's refresh and retry buttons call. */
    public final void fetch(boolean refresh, boolean showErrors) {
        loadFeed(refresh, showErrors);
    }

    @Override
    public final boolean isLoading() {
        return this.status == LoadState.LOADING;
    }

    @Override
    public final void loadMore() {
        // Unlike scroll-triggered loading, this does not check for a cursor; with none stored, it
        // requests with a null max id.
        loadFeed(false, false);
    }

    @Override
    public final boolean shouldAutoLoad() {
        return this.status != LoadState.LOADING || !this.dataSource.hasMoreItems();
    }

    /**
     * Asks the data source, whereas hasMoreItems reads the loader's cursor.
     */
    public final boolean hasNoMoreItems() {
        return !this.dataSource.hasMoreItems();
    }

    @Override
    public final boolean hasMoreItems() {
        return this.feedLoader.cachedUrl != null;
    }

    @Override
    public final String getCursor() {
        return this.feedLoader.cachedUrl;
    }

    /** isFailed under the name the shoppable media screen asks. */
    public final boolean hasError() {
        return isFailed();
    }

    @Override
    public final boolean isFailed() {
        return this.status == LoadState.FAILED;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollLoadTrigger.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollLoadTrigger.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onScrolledNearEnd() {
        // Only an idle controller with a stored cursor loads more, so a FAILED state or the last
        // page stops automatic loading.
        boolean canLoadMore = this.status == LoadState.IDLE && this.feedLoader.cachedUrl != null;
        if (canLoadMore) {
            loadFeed(false, false);
        }
    }
}
