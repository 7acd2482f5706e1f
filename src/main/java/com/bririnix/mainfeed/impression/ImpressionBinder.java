package com.bririnix.mainfeed.impression;

import com.dalnera.common.viewready.ViewReadyUtil;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.viewpoint.core.BindingBuilder;
import com.dalnera.common.viewpoint.core.TrackingConfig;
import com.dalnera.common.viewpoint.handlers.ViewpointHandler;

/**
 * Binds impression tracking to feed items. Callers must check isEnabledForMedia before
 * createAction or bind, and NoOpImpressionBinder throws if they do not.
 */
public interface ImpressionBinder {

  boolean isEnabledForMedia(FeedItem media);

  BindingBuilder<FeedItem, FeedItemViewState> createAction(
      int selectedIndex,
      FeedItem media,
      FeedItemViewState extra,
      TrackingConfig<FeedItem, FeedItemViewState> result);

  TrackingConfig<FeedItem, FeedItemViewState> createTrackingResult(
      FeedItem media,
      FeedItemViewState extra);

  void bind(
      BindingBuilder<FeedItem, FeedItemViewState> result,
      FeedItem media,
      FeedItemViewState extra);

  /**
   * Handlers that decide when a binding's tracking type is added.
   */
  ViewpointHandler[] getBinders();

  /**
   * What runs at the feed list's first draw (ViewReadyUtil.runOnFirstDraw, with the sticky header
   * container): the point from which impressions are counted.
   */
  ViewReadyUtil.ViewReadyListener getLogPoint();
}
