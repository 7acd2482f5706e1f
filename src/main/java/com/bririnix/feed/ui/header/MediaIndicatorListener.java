package com.bririnix.feed.ui.header;

/**
 * The part of a feed row's listener (FeedRowListener) for the media indicator (a carousel's count, a video's icon).
 * It declares no callback of its own: the row binders reach the host through FeedRowListener's
 * other parts, and no caller calls a method through this type.
 */
public interface MediaIndicatorListener {
}
