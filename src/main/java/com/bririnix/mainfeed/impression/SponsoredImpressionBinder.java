/*
 * Decides which feed items get impression tracking and wires up the actions that log them.
 * createTrackingResult builds a config keyed by the item id, with the FeedSource impression and
 * sub-impression loggers, for enabled items only; createAction wraps that config in a binding
 * keyed by id and selected index. bind attaches per-child bindings for eligible albums, using the
 * sponsored recorders. getBinders returns a first-seen handler and a timed handler that share one
 * seen cache, so both work from the same timestamps.
 */
package com.bririnix.mainfeed.impression;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.viewpoint.ViewpointContainer;
import com.dalnera.common.viewready.ViewReadyUtil;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedSource;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.viewpoint.core.Binding;
import com.dalnera.common.viewpoint.core.BindingBuilder;
import com.dalnera.common.viewpoint.core.ChildActionProvider;
import com.dalnera.common.viewpoint.core.TrackingConfig;
import com.dalnera.common.viewpoint.core.TrackingConfigBuilder;
import com.dalnera.common.viewpoint.core.ViewpointAction;
import com.dalnera.common.viewpoint.handlers.ViewpointHandler;

public final class SponsoredImpressionBinder implements ImpressionBinder {

  private final SponsoredInfo sponsoredStore;
  private final FeedSource feedSource;
  /**
   * Reused across createAction calls and cleared before each use.
   */
  private final StringBuilder keyBuilder;
  private final SeenCache seenCache;
  private final ViewpointAction impressionAction;
  private final ViewpointAction subImpressionAction;
  private final ViewpointAction impressionRecorder;
  private final ViewpointAction subImpressionRecorder;

  public SponsoredImpressionBinder(
      SponsoredInfo sponsoredStore,
      FeedSource feedSource,
      SeenCacheHolder seenCacheHolder) {
    this.sponsoredStore = sponsoredStore;
    this.feedSource = feedSource;
    this.keyBuilder = new StringBuilder();
    this.seenCache = seenCacheHolder.seenCache;
    // Each experiment suffix is read once, here; later changes to the flag do not affect this
    // binder.
    this.impressionAction = new ImpressionFeedLogger(
        0,
        sponsoredStore,
        feedSource,
        ExperimentKeys.withExperimentSuffix("impression"));
    this.subImpressionAction = new ImpressionFeedLogger(
        1,
        sponsoredStore,
        feedSource,
        ExperimentKeys.withExperimentSuffix("sub_impression"));
    // The recorders log through FeedAnalytics.logEvent directly, not through the FeedSource; they
    // serve only the album children in bind.
    this.impressionRecorder = new SponsoredImpressionLogger(
        0,
        sponsoredStore,
        ExperimentKeys.withExperimentSuffix("impression"));
    this.subImpressionRecorder = new SubImpressionLogger(
        1,
        sponsoredStore,
        ExperimentKeys.withExperimentSuffix("sub_impression"));
  }

  @Override
  public boolean isEnabledForMedia(FeedItem media) {
    SponsoredInfo sponsoredInfo = sponsoredStore;
    // An item with a parent is an album child; it is never enabled here, whatever its sponsored
    // data.
    boolean isSubimpression = media.parentItem != null;
    // A top-level item qualifies if FeedAnalytics deems it eligible or if it carries sponsored
    // data at all.
    return !isSubimpression && (FeedAnalytics.isEligibleForImpression(media, sponsoredInfo) || (media.sponsoredData != null));
  }

  @Override
  public BindingBuilder<FeedItem, FeedItemViewState> createAction(int selectedIndex, FeedItem media, FeedItemViewState extra, TrackingConfig<FeedItem, FeedItemViewState> result) {
    keyBuilder.setLength(0);
    // Example: id "abc" with selectedIndex 2 gives the key "abc:2"; setLength(0) above drops the
    // previous key first.
    String key = keyBuilder.append(media.id).append(":").append(selectedIndex).toString();
    BindingBuilder action = Binding.builder(media, extra);
    action.key = key;
    return action.withConfig(result);
  }

  @Override
  public TrackingConfig<FeedItem, FeedItemViewState> createTrackingResult(FeedItem media, FeedItemViewState output) {
    TrackingConfigBuilder builder;
    // Items that fail the check share TrackingConfig.EMPTY and so carry no actions.
    if (isEnabledForMedia(media)) {
      builder = new TrackingConfigBuilder(media, output);
      builder.key = media.id;
      builder = builder.addAction(impressionAction).addAction(subImpressionAction);
      return new TrackingConfig(builder.model, builder.state, builder.key, builder.actions, builder.options);
    } else {
      return TrackingConfig.EMPTY;
    }
  }

  @Override
  public void bind(BindingBuilder<FeedItem, FeedItemViewState> result, FeedItem media, FeedItemViewState output) {
    SponsoredInfo sponsoredStore = this.sponsoredStore;
    ViewpointAction impressionRecorder = this.impressionRecorder;
    ViewpointAction subImpressionRecorder = this.subImpressionRecorder;
    // Only albums eligible for sub-impressions get child bindings; other items, albums included,
    // get the empty provider.
    result.childProvider =
        !media.isAlbum() || !FeedAnalytics.isEligibleForSubImpressions(media, sponsoredStore) // Child impressions
            ? ChildActionProvider.EMPTY
            : new ChildImpressionBinder(
            media,
            output,
            impressionRecorder,
            subImpressionRecorder);
  }

  @Override
  public ViewpointHandler[] getBinders() {
    // New handler instances on each call, but both share this binder's single seen cache.
    return new ViewpointHandler[]{new SeenEntryHandler(seenCache), new TimedImpressionHandler(seenCache)};
  }

  /**
   * At the first draw, logs which rows show below the sticky header (the first and the last
   * position), the point from which this binder's impressions are counted.
   */
  @Override
  public ViewReadyUtil.ViewReadyListener getLogPoint() {
    return new ViewReadyUtil.ViewReadyListener() {
      @Override
      public void onViewReady(ViewpointContainer container) {
        // findStickyPosition yields -1 when no visible row shows below the sticky header.
        AnalyticsEvent.obtain("feed_first_draw", sponsoredStore)
            .addInt("first_position", container.findStickyPosition())
            .addInt("last_position", container.getLastVisibleIndex())
            .log();
      }
    };
  }
}
