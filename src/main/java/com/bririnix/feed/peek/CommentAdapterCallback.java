package com.bririnix.feed.peek;

import com.bririnix.feed.ui.list.ManagedFeedAdapter;

/**
 * A feed adapter as the feed's parts hold it (FeedComponentFactory, ExploreFeedFactory): they hand
 * it on to the autoplay, options and presenter parts as the ManagedFeedAdapter that those take,
 * so it looks up the view state of each item through createViewState.
 */
public interface CommentAdapterCallback extends ManagedFeedAdapter {
}
