/*
 * Re-records an impression for a key that is already in the seen cache, once at least a minute has
 * passed since its stored time. The check runs on visible, scroll and idle events, each using the
 * event's timestamp; keys not yet in the store are left to SeenEntryHandler.
 */
package com.bririnix.mainfeed.impression;

import com.dalnera.common.viewpoint.ViewpointState;
import com.dalnera.common.viewpoint.core.ViewpointData;
import com.dalnera.common.viewpoint.handlers.BaseViewpointHandler;
import com.dalnera.common.viewpoint.handlers.IdleListener;
import com.dalnera.common.viewpoint.handlers.ScrollListener;
import com.dalnera.common.viewpoint.handlers.VisibleListener;

import java.util.concurrent.TimeUnit;

public final class TimedImpressionHandler extends BaseViewpointHandler implements VisibleListener, ScrollListener, IdleListener {
  private final SeenCache seenCache;
  private final long intervalMillis;

  protected TimedImpressionHandler(SeenCache seenCache) {
    // One minute becomes an interval of 60000 ms.
    this(1, seenCache, TimeUnit.MINUTES.toMillis(1L));
  }

  private TimedImpressionHandler(int positionPriority, SeenCache seenCache, long intervalMillis) {
    super(1);
    this.seenCache = seenCache;
    this.intervalMillis = intervalMillis;
  }

  private void maybeRecord(ViewpointData result, long currentTime) {
    // Integer.MIN_VALUE marks a key absent from the store.
    long lastSeenTime = seenCache.store.get(result.key, Integer.MIN_VALUE);
    boolean nonSeen = lastSeenTime != Integer.MIN_VALUE; // Seen before; only those are re-recorded.
    // Example: stored 100000, current 160000 gives 60000, which meets 60000, so it records; at
    // 159999 it does not.
    boolean isOutdated = nonSeen && (currentTime - lastSeenTime) >= intervalMillis;
    if (nonSeen && isOutdated) {
      result.addTrackingType(trackingType);
      // Storing the new time restarts the one-minute wait for this key.
      seenCache.put(result.key, currentTime);
    }
  }

  @Override
  public void onVisible(ViewpointState viewpointParams, ViewpointData result) {
    maybeRecord(result, viewpointParams.timestamp);
  }

  @Override
  public void onScroll(ViewpointState viewpointParams, ViewpointData result) {
    maybeRecord(result, viewpointParams.timestamp);
  }

  @Override
  public void onIdle(ViewpointState viewpointParams, ViewpointData result) {
    maybeRecord(result, viewpointParams.timestamp);
  }
}
