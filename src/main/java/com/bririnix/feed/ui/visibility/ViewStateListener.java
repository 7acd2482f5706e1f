/*
 * Hears a FeedItemViewState change, given the state and an int code for what changed.
 */
package com.bririnix.feed.ui.visibility;

public interface ViewStateListener {
    void onStateChanged(FeedItemViewState state, int change);
}
