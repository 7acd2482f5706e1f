package com.bririnix.feed.list;

/** Part of a feed row's listener (FeedRowListener): the feed list's own callbacks. */
public interface FeedListDelegate {
}
