/*
 * Replays onPageSelected for the page the pager currently shows, through the given listener. This
 * lets the full selection handling run without the user swiping.
 */
package com.bririnix.explore.people;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageSelectRunnable implements Runnable {
    final PeopleTabsFragment fragment;
    final OnPageChangeListener pageChangeListener;

    PageSelectRunnable(PeopleTabsFragment fragment, OnPageChangeListener pageChangeListener) {
        this.fragment = fragment;
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public final void run() {
        this.pageChangeListener.onPageSelected(this.fragment.pager.getCurrentItem());
    }
}
