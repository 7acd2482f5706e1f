package com.bririnix.explore.feed;

/**
 * What a paged feed request (BaseFeedRequest) asks for: the key its first page is cached under,
 * the path it is loaded from (null for the feed's default path), and who is told of each page.
 */
public final class FeedRequestOptions {
    /** Told of each page of the feed, or that a page could not be loaded. */
    public interface Listener {
        void onPageLoaded(FeedRequestResult result);

        void onPageFailed();
    }

    public final String cacheKey;
    public final String feedPath;
    public final Listener listener;

    public FeedRequestOptions(String cacheKey, String feedPath, Listener listener) {
        this.cacheKey = cacheKey;
        this.feedPath = feedPath;
        this.listener = listener;
    }
}
