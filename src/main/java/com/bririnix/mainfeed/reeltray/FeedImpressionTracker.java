/*
 * Keeps one impression tracker per user session, stores it in the session's component map and
 * registers it for app foreground and background callbacks when it is first created. Two static
 * helpers support impression logging. One gathers the feed items in the visible rows of a list.
 * The other turns a set of items into an analytics batch, using the adapter for each item's
 * position. When the app goes to the background, a pending event is logged once, but only for the
 * FEED surface. Ending the session unregisters the tracker from app-state callbacks.
 */
package com.bririnix.mainfeed.reeltray;

import android.widget.ListView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.surface.SurfaceType;
import com.dalnera.common.nav.tracking.CurrentModuleTracker;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsBatch;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsValues;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects feed item impressions and logs the pending event when the app goes to the background.
 */
public class FeedImpressionTracker implements AppStateListener, UserSessionListener {

 public Set<FeedItem> seenItems;

 public SurfaceType feedType;

 public AnalyticsEvent analyticsEvent;

 public UserSession userSession;

 /**
  * Private, so getInstance is how callers get an instance; it caches the tracker under its class
  * key in the session's components.
  */
 private FeedImpressionTracker(UserSession userSession) {
  this.userSession = userSession;
 }

 /**
  * Adds one row per item with its id, its adapter position as a string and the fixed type
  * "feed_item". For example, item "abc" at position 3 gives pk=abc, position="3". Row order
  * follows the set's iteration order, and an empty set returns the batch without rows.
  */
 public static AnalyticsBatch buildImpressionEvent(Set<FeedItem> impressionItems, MainFeedAdapter mainFeedAdapter) {
  AnalyticsBatch batch = AnalyticsBatch.create();
  for (FeedItem feedItem : impressionItems) {
   int position = mainFeedAdapter.getMediaHolder(feedItem).position;
   AnalyticsValues row = AnalyticsValues.create();
   String itemId = feedItem.id;
   row.entries.put("pk", itemId);
   String valueOf = String.valueOf(position);
   row.entries.put("position", valueOf);
   row.entries.put("type", "feed_item");
   batch.rows.add(row);
   batch.modified = true;
  }
  return batch;
 }

 /**
  * Synchronized so that two concurrent first calls cannot both create a tracker and each register
  * it as an app-state listener.
  */
 public static synchronized FeedImpressionTracker getInstance(UserSession userSession2) {
  FeedImpressionTracker feedImpressionTracker = (FeedImpressionTracker) userSession2.components.get(FeedImpressionTracker.class);
  if (feedImpressionTracker == null) {
   feedImpressionTracker = new FeedImpressionTracker(userSession2);
   AppStateTracker.instance.addListener(feedImpressionTracker);
   userSession2.components.put(FeedImpressionTracker.class, feedImpressionTracker);
  }
  return feedImpressionTracker;
 }

 /**
  * Scans from the first to the last visible row, both inclusive. Rows whose adapter item is not a
  * FeedItem, such as headers, are skipped, and the set collapses duplicates.
  */
 public static Set<FeedItem> collectVisibleItems(BaseListFragment baseListFragment, MainFeedAdapter mainFeedAdapter) {
  Set<FeedItem> hashSet = new HashSet<>();
  ListView listView = baseListFragment.getListView();
  for (int firstVisiblePosition = listView.getFirstVisiblePosition(); firstVisiblePosition <= listView.getLastVisiblePosition(); firstVisiblePosition++) {
   Object item = mainFeedAdapter.getItem(firstVisiblePosition);
   if (item instanceof FeedItem) {
    FeedItem feedItem = (FeedItem) item;
    if (!hashSet.contains(feedItem)) {
     hashSet.add(feedItem);
    }
   }
  }
  return hashSet;
 }

 @Override
 public void onAppBackgrounded() {
  // Nothing is logged for other surfaces or when no event is pending.
  if (feedType == SurfaceType.FEED && analyticsEvent != null) {
   analyticsEvent.addExtra("last_module", CurrentModuleTracker.currentModule);
   ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
   // Cleared so that a later background transition logs nothing until a new event is set.
   analyticsEvent = null;
  }
 }

 @Override
 public void onAppForegrounded() {
 }

 @Override
 public void onUserSessionWillEnd(boolean logout) {
  // After the session ends, this tracker no longer receives app-state callbacks.
  AppStateTracker.instance.removeListener(this);
 }
}
