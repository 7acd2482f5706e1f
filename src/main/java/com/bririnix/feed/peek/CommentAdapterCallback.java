// SHELL
package com.bririnix.feed.peek;

/**
 * The feed adapter as the feed's parts hold it (FeedComponentFactory, ExploreFeedFactory).
 * Still to decide: the callers hand it on as a com.bririnix.feed.ui.list.ManagedFeedAdapter
 * (VideoAutoplayController and four others), so it should extend that; its ten implementers
 * (SectionedAdapter subclasses) name the view-state lookup getViewState/getViewModel where
 * FeedItemLookup says createViewState, and override many methods no caller names through it.
 */
public interface CommentAdapterCallback {
}
