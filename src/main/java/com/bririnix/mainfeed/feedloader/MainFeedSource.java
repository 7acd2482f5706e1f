package com.bririnix.mainfeed.feedloader;

/**
 * The main feed as a source of media that a prefetcher is made for (MediaPrefetcher keeps it);
 * prefetchers of other screens have none.
 */
public interface MainFeedSource {
}
