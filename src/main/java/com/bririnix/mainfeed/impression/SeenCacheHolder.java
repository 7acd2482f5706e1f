/*
 * Opens the timestamp store named for "organic_view_viewport" and scoped to the session's user,
 * and wraps it in a SeenCache that binders read through the package-visible field.
 */
package com.bririnix.mainfeed.impression;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.dalnera.common.cache.TimestampStore;
import com.dalnera.service.session.UserSession;

public final class SeenCacheHolder {
  SeenCache seenCache;

  public SeenCacheHolder(UserSession userSession) {
    TimestampStore store =
        TimestampStore.forName(FeedAnalytics.userScopedName("organic_view_viewport", userSession.userId));
    seenCache = new SeenCache(store);
  }
}
