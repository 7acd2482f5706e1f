/*
 * Reports the location condition as visible whenever the fragment's current tab is not PLACES;
 * location events are ignored.
 */
package com.bririnix.search.tabs;

import com.dalnera.geo.LocationEvent;
import com.dalnera.location.intf.VisibilityCondition;

final class PlacesTabCondition
  implements VisibilityCondition
{
  final SearchTabsFragment owner;

  PlacesTabCondition(SearchTabsFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onEvent(LocationEvent event)
  {
  }

  @Override
  public final boolean isVisible()
  {
    // The current index is mapped to its tab, so the check follows the tab itself rather than a
    // fixed position.
    SearchTab currentTab = SearchTabsFragment.tabAt(this.owner, this.owner.currentTabIndex);
    SearchTab placesTab = SearchTab.PLACES;
    return currentTab != placesTab;
  }
}
