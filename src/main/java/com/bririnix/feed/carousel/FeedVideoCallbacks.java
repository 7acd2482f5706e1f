// SHELL
package com.bririnix.feed.carousel;

/** Part of a feed row's listener (FeedRowListener): the callbacks of a row's video. */
public interface FeedVideoCallbacks {
}
