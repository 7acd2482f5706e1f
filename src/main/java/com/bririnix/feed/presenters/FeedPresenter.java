package com.bririnix.feed.presenters;

import com.bririnix.feed.impression.ImpressionBinder;

/**
 * A presenter of one kind of feed row (MediaViewPresenter for media rows): it binds the rows of
 * its item class as they show and hears their impressions and views, as a FeedComponent walks the
 * visible list.
 */
public interface FeedPresenter<T> extends ImpressionBinder<T> {
}
