/*
 * Implements ImpressionBinder with tracking switched off. isEnabledForMedia always answers false,
 * so callers that check it get an empty tracking config, no handlers and a first-draw listener
 * that does nothing. createAction and bind throw IllegalStateException, which makes checking
 * isEnabledForMedia before calling them a hard rule.
 */
package com.bririnix.mainfeed.impression;

import com.dalnera.common.viewpoint.ViewpointContainer;
import com.dalnera.common.viewready.ViewReadyUtil;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.viewpoint.core.BindingBuilder;
import com.dalnera.common.viewpoint.core.TrackingConfig;
import com.dalnera.common.viewpoint.handlers.ViewpointHandler;

public final class NoOpImpressionBinder implements ImpressionBinder {
  @Override
  public boolean isEnabledForMedia(FeedItem media) {
    return false;
  }

  @Override
  public BindingBuilder<FeedItem, FeedItemViewState> createAction(int selectedIndex, FeedItem media, FeedItemViewState extra, TrackingConfig<FeedItem, FeedItemViewState> result) {
    throw new IllegalStateException("Should check isEnabledForMedia before calling this");
  }

  @Override
  public TrackingConfig<FeedItem, FeedItemViewState> createTrackingResult(FeedItem media, FeedItemViewState parent) {
    // Unlike createAction and bind, this does not throw: it returns the shared empty config, so
    // callers may request a config without checking first.
    return TrackingConfig.EMPTY;
  }

  @Override
  public void bind(BindingBuilder<FeedItem, FeedItemViewState> result, FeedItem media, FeedItemViewState output) {
    throw new IllegalStateException("Should check isEnabledForMedia before calling this");
  }

  @Override
  public ViewpointHandler[] getBinders() {
    // A new zero-length array on each call, so the caller registers no handlers.
    return new ViewpointHandler[0];
  }

  @Override
  public ViewReadyUtil.ViewReadyListener getLogPoint() {
    // Tracking is off: the first draw marks nothing.
    return new ViewReadyUtil.ViewReadyListener() {
      @Override
      public void onViewReady(ViewpointContainer container) {
      }
    };
  }
}
