package com.bririnix.direct.inbox;

import android.widget.AbsListView;

import com.bririnix.direct.api.InboxFolder;
import com.bririnix.direct.fragment.inbox.EmptyStateFragmentHolder;
import com.bririnix.direct.thread.InboxApi;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads one inbox folder from the server page by page into the thread store, and tells the
 * screens that registered a callback how each fetch goes. The inbox list's scrolling reaches it
 * too: near the end of the list, its scrollTrigger asks for the next page.
 */
public final class InboxFetcher implements AbsListView.OnScrollListener, LoadMoreController {
    public final UserSession session;
    public final InboxFolder folder;
    public final TaskScheduler scheduler = TaskScheduler.INSTANCE;
    /** The screen showing this folder, while it is shown. */
    public Object host;
    public final List<ApiCallback> callbacks = new CopyOnWriteArrayList<>();
    public EmptyStateFragmentHolder emptyStateListener;
    public volatile boolean isLoading;
    public volatile boolean hasLoaded;
    public volatile boolean hasFailed;
    public volatile boolean hasMore;
    /** Set when the folder changed on the server (requests approved into it): the next fetch refreshes. */
    public volatile boolean needsRefresh;
    /** Cursor to the next (older) page. */
    volatile String nextCursor;
    private ApiRequest current;
    /** Asks for the next page when five rows or fewer are left below the visible ones. */
    public final ScrollLoadTrigger scrollTrigger = new ScrollLoadTrigger(ScrollDirection.DOWN, 5, this);

    public InboxFetcher(UserSession session, InboxFolder folder) {
        this.session = session;
        this.folder = folder;
    }

    public final void addCallback(ApiCallback callback) {
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    /** Fetches the first page; a refresh replaces a fetch that is running. */
    public final synchronized void fetch(boolean refresh) {
        if (this.isLoading && !refresh && !this.needsRefresh) {
            return;
        }
        this.needsRefresh = false;
        start(null);
    }

    /** Fetches the next older page, when there is one and nothing is loading. */
    public final synchronized void loadMore() {
        if (!this.isLoading && this.hasMore && this.nextCursor != null) {
            start(this.nextCursor);
        }
    }

    public final synchronized void cancel() {
        if (this.current != null) {
            this.current.info.cancelToken.cancel();
            this.current = null;
        }
        this.isLoading = false;
    }

    public final void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /** Forgets what was loaded: the next fetch starts from the first page. */
    public final synchronized void reset() {
        cancel();
        this.hasLoaded = false;
        this.hasFailed = false;
        this.hasMore = false;
        this.nextCursor = null;
    }

    @Override
    public final boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public final boolean hasMoreItems() {
        return this.hasMore;
    }

    @Override
    public final boolean isFailed() {
        return this.hasFailed;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollTrigger.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollTrigger.onScrollStateChanged(view, scrollState);
    }

    private void start(String cursor) {
        cancel();
        this.isLoading = true;
        ApiRequest request = InboxApi.createInboxRequest(this.session, this.folder, cursor, cursor == null ? null : "older", true, -1L, null, null);
        request.callback = new InboxFetchCallback(this, this.session, cursor == null);
        this.current = request;
        this.scheduler.schedule(request);
    }
}
