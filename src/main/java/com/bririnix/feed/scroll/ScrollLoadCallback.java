package com.bririnix.feed.scroll;

import com.dalnera.ui.widget.loadmore.LoadMoreController;

/**
 * A paged list screen fed by a shared store: it hears when its list is ready, when a load starts
 * and ends, and when the store holds a page it has not shown yet.
 */
public interface ScrollLoadCallback extends LoadMoreController {
    void onListReady();

    void onLoadStarted();

    void onLoadFinished();

    boolean hasVisibleItems();

    void onPendingUpdate();
}
