/*
 * Keeps a fixed tab bar and a view pager in step over one list of tab values, in which index i is
 * both bar label i and pager page i. The constructor builds the bar's labels through the delegate,
 * installs a fragment adapter over the same list, and registers itself for page changes. From then
 * on a tap on the bar only moves the pager, and the page-change callback marks the bar and tells
 * the delegate. selectTab does those two steps itself when the pager is already on the asked page.
 */
package com.dalnera.ui.widget.tabbedpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalnera.ui.widget.fixedtabbar.FixedTab;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import com.dalnera.ui.widget.fixedtabbar.TabSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a FixedTabBar to a ViewPager over the tabs of a delegate: the pager shows each tab's
 * fragment, a tap on a tab turns the pager, and turning the pager marks the tab and tells the
 * delegate.
 */
public class TabbedPagerController<T> implements TabSelectionListener, ViewPager.OnPageChangeListener {
    private final TabbedPagerDelegate delegate;
    private final ViewPager pager;
    private final FixedTabBar tabBar;
    /**
     * Shared with the adapter below, so its order fixes both the page order and the label order.
     */
    private final List<T> tabs;

    public TabbedPagerController(final TabbedPagerDelegate delegate, FragmentManager fragmentManager, ViewPager pager,
            FixedTabBar tabBar, final List<T> tabs) {
        this.delegate = delegate;
        this.pager = pager;
        this.tabBar = tabBar;
        this.tabs = tabs;
        // Labels are added in list order so that a tap on bar index i maps straight to pager
        // position i.
        List<FixedTab> labels = new ArrayList<>();
        for (T tab : tabs) {
            labels.add(delegate.getTabDescriptor(tab));
        }
        tabBar.setTabs(labels, this);
        // The adapter asks the delegate for a tab's fragment by position when the pager needs that
        // page, and its count follows the size of the same list.
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return delegate.getFragmentForTab(tabs.get(position));
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        pager.addOnPageChangeListener(this);
    }

    /** Turns the pager to tab. */
    public void selectTab(T tab) {
        // indexOf matches by equals, so a duplicate tab resolves to its first position and a tab
        // not in the list leaves pager, bar and delegate untouched.
        int position = this.tabs.indexOf(tab);
        if (position >= 0) {
            // Read before setCurrentItem, because afterwards the current item equals position in
            // either case.
            boolean alreadyShown = this.pager.getCurrentItem() == position;
            this.pager.setCurrentItem(position);
            if (alreadyShown) {
                this.tabBar.selectTab(position);
                this.delegate.onTabSelected(tab);
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Animated turn only; the bar and the delegate are updated later, in onPageSelected.
        this.pager.setCurrentItem(position, true);
    }

    @Override
    public void onPageSelected(int position) {
        // For example, a swipe from page 0 to page 1 marks bar tab 1 and passes tabs.get(1) to the
        // delegate.
        this.tabBar.selectTab(position);
        this.delegate.onTabSelected(this.tabs.get(position));
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
