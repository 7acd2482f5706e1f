package com.bririnix.feed.suggested;

import com.bririnix.feed.presenters.FeedPresenter;

/**
 * The presenter of an explore feed's suggestion rows, which ExploreFeedFactory adds after the media
 * presenter when the screen has suggestions; it is a FeedPresenter of those rows.
 */
public interface SuggestedPlugin<T> extends FeedPresenter<T> {
}
