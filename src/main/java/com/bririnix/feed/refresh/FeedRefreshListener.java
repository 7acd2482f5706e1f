package com.bririnix.feed.refresh;

/**
 * A feed list that is told when its data was refreshed, and that reports and ends its
 * loading-more state.
 */
public interface FeedRefreshListener {
    void onFeedRefreshed();

    boolean isLoadingMore();

    void stopLoading();
}
