package com.bririnix.mainfeed.feedloader;

/**
 * A part of the feed screen whose rows' text actions go on to its delegate (a TextActionListener,
 * see FeedListenerForwarder); the delegate is set by whoever shows the rows.
 */
class FeedHost {
    Object delegate;
}
