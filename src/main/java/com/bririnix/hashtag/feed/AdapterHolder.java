/*
 * Holds a final reference to a hashtag feed fragment, set once when constructed.
 */
package com.bririnix.hashtag.feed;

public final class AdapterHolder {
    public final HashtagFeedFragment fragment;

    AdapterHolder(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }
}
