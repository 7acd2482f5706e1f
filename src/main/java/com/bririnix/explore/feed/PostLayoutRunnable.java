/*
 * Posted runnable that scrolls the topical fragment's list to the top, or does nothing if the
 * fragment's view is gone by the time it runs.
 */
package com.bririnix.explore.feed;

import com.dalnera.base.fragment.ListScrollHelper;


public final class PostLayoutRunnable implements Runnable {

    final TopicalExploreFragment owner;

    public PostLayoutRunnable(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
   public final void run() {
        if (owner.getView() != null) {
            ListScrollHelper.scrollToTop(owner, owner.getListView(), null);
        }
    }
}
