package com.bririnix.feed.scroll;

/**
 * A list screen that loads its next page when the scroll nears the end of the list.
 */
public interface ScrollLoadListener {
    void onNearEnd();
}
