/*
 * Scrolls the fragment's list to the top when run, after checking that the fragment's view still
 * exists.
 */
package com.bririnix.ak.livestatus;

import com.dalnera.base.fragment.BaseListFragment;

import com.dalnera.base.fragment.ListScrollHelper;

public final class ScrollToTopTask
implements Runnable {

    final TopLiveFragment fragment;

    public ScrollToTopTask(TopLiveFragment topLiveFragment) {
        this.fragment = topLiveFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.getView() == null) return;
        BaseListFragment listFragment = this.fragment;
        ListScrollHelper.scrollToTop(listFragment, listFragment.getListView(), null);
    }
}
