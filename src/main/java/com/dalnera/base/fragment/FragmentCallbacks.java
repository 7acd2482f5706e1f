package com.dalnera.base.fragment;

/**
 * Told by a list screen's loader how its feed went: the feed was refreshed (the list is
 * brought back to its top), or it came back with nothing in it.
 */
public interface FragmentCallbacks {
    void onRefreshed();

    void onFeedEmpty();
}
