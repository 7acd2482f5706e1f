/*
 * Impression binder for explore feed items. Lifecycle and view-created calls are forwarded to one
 * FeedItemTracker. bindItem fetches the item by page index from the HeaderSectionAdapter, binds
 * it, tracks it and logs "fullview" once per item through the binder's pending flag. onImpression
 * starts tracking and reports videos to the VideoImpressionTracker. onViewEnd ends tracking and
 * clears the binder's attached flag, which ExploreEventViewerAdapter reads on its next bind.
 */
package com.bririnix.explore.adapters;

import android.view.View;

import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.impression.ImpressionBinder;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.tracking.FeedItemTracker;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.tracking.ViewpointFlags;
import com.bririnix.feed.logging.model.LoggableItem;
import com.bririnix.video.player.tracking.VideoImpressionTracker;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class SponsoredFeedAdapter extends ViewModelBase implements ImpressionBinder {
	private final HeaderSectionAdapter headerAdapter;
	private final SponsoredInfo sponsoredLogger;

	private final FeedItemTracker feedItemHelper;

	public SponsoredFeedAdapter(HeaderSectionAdapter headerAdapter, SponsoredInfo sponsoredLogger, AnalyticsTracker pgLogger) {
		this.headerAdapter = headerAdapter;
		this.sponsoredLogger = sponsoredLogger;
		feedItemHelper = new FeedItemTracker(sponsoredLogger, pgLogger);
	}

	@Override
	public final void onStart() {
		feedItemHelper.onStart();
	}

	@Override
	public final void onStop() {
		feedItemHelper.onStop();
	}

	// Public Methods

	@Override
	public final Class<FeedItem> getItemClass() {
		return FeedItem.class;
	}

	@Override
	public final void onViewCreated(View view) {
		feedItemHelper.attachView(view);
	}

	// Binder Interface Implementation

	@Override
	public final void bindItem(BindableHolder viewHolder, int pageIndex) {
		// pageIndex is assumed to index a FeedItem in the header adapter, and the cast throws for
		// any other item.
		FeedItem feedItem = (FeedItem) headerAdapter.getItem(pageIndex);
		String media_profile = feedItem.id;
		viewHolder.bind(media_profile, feedItem, pageIndex);
		viewHolder.trackView(media_profile, feedItem, pageIndex);
		viewHolder.reportVisibility(feedItem, null, 1.0);
		BouncyButtonBinder buttonBinder = headerAdapter.getBinder(feedItem);
		// Log the full view only once per item
		if (!buttonBinder.pending) {
			// The flag is set before the shouldLog check, so a full view that shouldLog rejects is
			// never retried on a later bind.
			buttonBinder.pending = true;
			if (FeedAnalytics.shouldLog(feedItem, sponsoredLogger)) {
				FeedAnalytics.logEvent("fullview", feedItem, sponsoredLogger, -1, pageIndex);
			}
		}
	}

	@Override
	public final void onImpressionEnd(Object feedItem) {
	}

	@Override
	public final void onImpression(Object sectionData, int pageIndex) {
		FeedItem feedItem = (FeedItem) sectionData;
		// Impressions pass -1 as the flag, while onViewStart passes ViewpointFlags.SECONDARY.
		feedItemHelper.startTracking(feedItem, pageIndex, -1);
		if (feedItem.mediaType == MediaType.VIDEO) {
			// The tracker singleton is created on the first video impression if it does not exist
			// yet.
			if (VideoImpressionTracker.instance == null) {
				VideoImpressionTracker.init();
			}
			VideoImpressionTracker.instance.onVideoVisible(feedItem, pageIndex, sponsoredLogger);
		}
	}

	@Override
	public final void onVisibilityChanged(Object sectionData, View view, double pixelsFromView) {
		FeedItem feedItem = (FeedItem) sectionData;
		feedItemHelper.updateVisibility(feedItem, pixelsFromView);
	}

	@Override
	public final void onViewEnd(Object sectionData) {
		FeedItem feedItem = (FeedItem) sectionData;
		feedItemHelper.endTracking(feedItem, -1);
		feedItemHelper.endMediaTracking((LoggableItem) feedItem, -1);
		BouncyButtonBinder buttonBinder = headerAdapter.getBinder(feedItem);
		// Once this is false, the next getView for the item passes no last frame and shows the
		// overlay again.
		buttonBinder.attached = false;
	}

	@Override
	public final void onViewStart(Object item, int position) {
		FeedItem feedItem = (FeedItem) item;
		feedItemHelper.startTracking(feedItem, position, ViewpointFlags.SECONDARY);
	}

	@Override
	public final void onPause() {
		feedItemHelper.onPause();
	}

	@Override
	public final void onResume() {
		feedItemHelper.onResume();
	}

	@Override
	public final void onDestroy() {
		feedItemHelper.onDestroy();
	}
}
