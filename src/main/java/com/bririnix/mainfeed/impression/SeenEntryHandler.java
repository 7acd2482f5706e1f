package com.bririnix.mainfeed.impression;

import com.dalnera.common.viewpoint.ViewpointState;
import com.dalnera.common.viewpoint.core.ViewpointData;
import com.dalnera.common.viewpoint.handlers.BaseViewpointHandler;
import com.dalnera.common.viewpoint.handlers.VisibleListener;

/** Tracks each entry the first time it becomes visible and remembers it in the SeenCache. */
public final class SeenEntryHandler extends BaseViewpointHandler implements VisibleListener {
  private final SeenCache seenCache;

  protected SeenEntryHandler(SeenCache seenCache) {
    super(0);
    this.seenCache = seenCache;
  }

  @Override
  public void onVisible(ViewpointState viewpointParams, ViewpointData result) {
    // Checking before the put means a key is tracked only once while it stays in the store.
    if (!seenCache.store.contains(result.key)) {
      result.addTrackingType(trackingType);
      // Storing the time here is what TimedImpressionHandler later compares against to decide on a
      // repeat.
      seenCache.put(result.key, viewpointParams.timestamp);
    }
  }
}
