/*
 * Keeps the search box and analytics in step with the pager. On each page change it logs an exit
 * for the page last entered, switches the owner's current tab, and updates the hint. It then
 * clears the new page's results and logs a switch and an enter for that page.
 */
package com.bririnix.search.tabs;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.dalnera.analytics.logging.navigation.AnalyticsLogger;

final class TabPageChangeListener
  implements OnPageChangeListener
{
  final SearchTabsFragment owner;

  TabPageChangeListener(SearchTabsFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onPageSelected(int position)
  {
    // -1 means no page has been entered yet, so nothing is logged as exited.
    if (this.owner.analyticsPosition != -1)
    {
      SearchResultsView previousView = (SearchResultsView)this.owner.pageViews.get(this.owner.analyticsPosition);
      AnalyticsLogger.trackModuleExit(previousView, this.owner.getActivity());
      this.owner.analyticsPosition = -1;
    }
    // This must come before the calls below, because currentTabIndex and getResultsView then refer
    // to the new page.
    this.owner.setCurrentTab(position);
    if (this.owner.searchEditText != null)
    {
      this.owner.searchEditText.setHint(SearchTabsFragment.tabAt(this.owner, this.owner.currentTabIndex).hintRes);
    }
    SearchTabsFragment.getResultsView(this.owner).clearResults();
    AnalyticsLogger.trackModuleSwitch(SearchTabsFragment.getResultsView(this.owner));
    AnalyticsLogger.trackModuleEnter(SearchTabsFragment.getResultsView(this.owner));
    // Remembered so the next page change can log an exit for this page.
    this.owner.analyticsPosition = position;
  }

  @Override
  public final void onPageScrolled(int position, float offset, int offsetPixels)
  {
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }
}
