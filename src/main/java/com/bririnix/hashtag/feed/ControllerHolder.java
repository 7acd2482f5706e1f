/*
 * Wraps one hashtag feed fragment in a public final field fixed by the package-private
 * constructor.
 */
package com.bririnix.hashtag.feed;

public final class ControllerHolder {
    public final HashtagFeedFragment fragment;

    ControllerHolder(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }
}
