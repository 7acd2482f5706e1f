package com.bririnix.feed.units;

/**
 * Hears the separators and group headers of the main feed: the posts of a group hidden from the
 * header, and the header's "about" link.
 */
public interface SeparatorListener {
    void hideFeedPosts(String itemId, String trackingToken);

    void onAboutRecommendedTapped(String url);
}
