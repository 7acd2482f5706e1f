/*
 * Supplies the visibility code with view states: each createViewState call wraps the given feed
 * item in a FeedItemViewState built anew on that call, with no lookup or reuse.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateFactory;

final class FeedItemFactory implements ViewStateFactory {
    final HashtagFeedFragment fragment;

    FeedItemFactory(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final FeedItemViewState createViewState(FeedItem feedItem) {
        return new FeedItemViewState(feedItem);
    }
}
