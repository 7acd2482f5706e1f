/*
 * Handles a tap on one carousel item. Based on the item's type, it pushes a hashtag feed, a
 * location feed or a profile fragment onto the back stack of the fragment manager in the adapter's
 * RelatedItemsHolder. It then logs a tap event for hashtags and locations. Hashtag and location
 * feeds also receive the holder's items as their visited items.
 */
package com.bririnix.explore.related;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.launch.FragmentFactory;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;

final class RelatedItemClickListener implements View.OnClickListener {
  final RelatedItemsAdapter adapter;
  final RelatedItem item;

  RelatedItemClickListener(RelatedItemsAdapter adapter, RelatedItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    // Opens a trace around the handler; the cookie returned here is passed to the closing call at
    // the end.
    int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 187023852);

    RelatedItemsHolder holder = this.adapter.state;
    RelatedItem item = this.item;
    BackStackRequest request;
    // Any type other than these three creates no request and navigates nowhere.
    switch (item.getType()) {
      case HASHTAG:
        request = new BackStackRequest(holder.fragmentManager);
        ExploreHost.instance.getChannel();
        // Hashtags are identified by name, while the location branch uses itemId.
        Hashtag hashTag = new Hashtag(item.name);
        // The next feed receives the holder's list, not the items the adapter is showing.
        ArrayList<RelatedItem> visitedItems = holder.items;
        Bundle bundle = new Bundle();
        bundle.putParcelable("HashtagFeedFragment.ARGUMENT_HASHTAG", hashTag);
        bundle.putParcelableArrayList(
            "HashtagFeedFragment.ARGUMENT_VISITED_ITEMS", visitedItems);
        // Arguments are set after the fragment is created, under the HashtagFeedFragment keys
        // above.
        Fragment fragment = FragmentFactory.createHashtagOrExploreFragment();
        fragment.setArguments(bundle);
        request.fragment = fragment;
        request.commit(BackStackTransition.DEFAULT);
        break;
      case LOCATION:
        request = new BackStackRequest(holder.fragmentManager);
        request.fragment =
            ExploreHost.instance
                .getChannel()
                .newLocationFeedFragment(
                    item.itemId,
                    false,
                    holder.items,
                    null);
        request.commit(BackStackTransition.DEFAULT);
        break;
      case USER:
        request = new BackStackRequest(holder.fragmentManager);
        request.fragment =
            ProfileNavigation.getInstance().openProfileByName(holder.session, item.name);
        request.commit(BackStackTransition.DEFAULT);
        break;
    }

    // Logging happens after the commit, and USER taps log no event, the same way impressions in
    // RelatedItemsAdapter skip users.
    switch (this.item.getType()) {
      case HASHTAG:
        RelatedItemEvent.RelatedHashtagItemTapped.logEvent(
            this.adapter.analyticsSession, this.item.getDisplayText(), this.item.itemId);
        break;
      case LOCATION:
        RelatedItemEvent.RelatedLocationItemTapped.logEvent(
            this.adapter.analyticsSession, this.item.getDisplayText(), this.item.itemId);
        break;
    }

    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2096117949, traceCookie);
  }
}
