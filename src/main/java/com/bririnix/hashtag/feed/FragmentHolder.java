package com.bririnix.hashtag.feed;

/**
 * Exposes the owning fragment through a final field set at construction.
 */
public final class FragmentHolder {
    public final HashtagFeedFragment fragment;

    FragmentHolder(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }
}
