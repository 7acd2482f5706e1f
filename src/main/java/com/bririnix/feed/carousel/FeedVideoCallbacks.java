package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.header.MediaBinder;

/**
 * Part of a feed row's listener (FeedRowListener): the callbacks of a row's media (photo or
 * video), which MediaGroupViewBinder hands its row's events to.
 */
public interface FeedVideoCallbacks extends MediaBinder {
}
