package com.bririnix.feed.suggested;

/**
 * What the suggested-accounts unit of an explore feed (SuggestedItemBinder) tells its screen:
 * follows, dismissals and taps on its cards.
 */
public abstract class SuggestedItemOptions extends SuggestedFeedListener {
}
