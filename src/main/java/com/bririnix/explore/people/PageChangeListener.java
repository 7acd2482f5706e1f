/*
 * Keeps the tabs fragment in step with the pager. On each page selection it notifies the fragment
 * if it is resumed and deselects the old tab, then records the new position and moves the tab bar.
 * Finally it copies the new tab's loading state into its refreshable list and calls that tab's
 * onSelected.
 */
package com.bririnix.explore.people;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.dalnera.base.fragment.TabFragment;
import com.dalnera.ui.widget.refresh.RefreshableListView;

final class PageChangeListener implements OnPageChangeListener {
    final PeopleTabsFragment fragment;

    PageChangeListener(PeopleTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.fragment.isResumed()) {
            PeopleTabsFragment.onTabSelected(this.fragment, position);
        }
        // Deselection must run before currentPosition is overwritten, because it looks up the old
        // tab. Selecting the page that is already current skips it.
        if (this.fragment.currentPosition != position) {
            this.fragment.getTab(this.fragment.currentPosition).onDeselected();
        }
        this.fragment.currentPosition = position;
        this.fragment.tabBar.setSelectedTab(position);
        TabFragment tab = this.fragment.getCurrentTab();
        // Only refreshable list views show the tab's loading state.
        if (tab.getListViewSafe() instanceof RefreshableListView) {
            ((RefreshableListView) tab.getListViewSafe()).setIsLoading(tab.isLoading());
        }
        this.fragment.getCurrentTab().onSelected();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
