package com.bririnix.feed.actions;

/**
 * What to do with one dismissed feed object once the dismissal is committed (FeedState.commit).
 */
public interface ActionCallback {
    void onAction(Object item);
}
