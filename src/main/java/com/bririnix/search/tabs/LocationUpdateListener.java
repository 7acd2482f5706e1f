/*
 * Handles location updates for SearchTabsFragment using two isAccurateEnough checks. A location
 * that passes the stricter check, with limit 10000, is stored and triggers a results refresh. One
 * that passes only the looser check, with limit 50000, is stored without a refresh. Any other
 * location is ignored.
 */
package com.bririnix.search.tabs;

import android.location.Location;

import com.dalnera.location.intf.LocationCallback;
import com.dalnera.location.intf.LocationHelper;

final class LocationUpdateListener
	  implements LocationCallback
	{
	  final SearchTabsFragment owner;

	  LocationUpdateListener(SearchTabsFragment owner)
	  {
	    this.owner = owner;
	  }

	  @Override
	  public final void onLocationUpdate(Location location)
	  {
	    if (LocationHelper.getInstance().isAccurateEnough(location, 10800000L, 10000.0F)) {
	      this.owner.lastLocation = location;
	      SearchTabsFragment.refreshResults(this.owner);
	    } else if (LocationHelper.getInstance().isAccurateEnough(location, 10800000L, 50000.0F)) {
	      this.owner.lastLocation = location;
	    }
	  }
	}
