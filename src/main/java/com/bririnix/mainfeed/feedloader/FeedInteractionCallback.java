package com.bririnix.mainfeed.feedloader;

/**
 * The main feed as the source of the media that its interaction prefetcher (a MediaPrefetcher) is
 * made for.
 */
final class FeedInteractionCallback implements MainFeedSource {
    final MainFeedFragment fragment;

    FeedInteractionCallback(MainFeedFragment fragment) {
        this.fragment = fragment;
    }
}
