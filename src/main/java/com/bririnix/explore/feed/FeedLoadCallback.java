/*
 * Receives the result of an explore feed page request for ExploreGridFragment. A failure logs
 * timing, marks the request failed in the feed tracker, may show a toast and redraws the grid. The
 * first success logs timing and records whether the page came from prefetch, cache or network. It
 * can clear the grid and post a scroll to the top, then appends the page. On a refresh it also
 * rebuilds the reel tray and empties the session cache. Later successes only forward network items
 * to the response handler, and onFinish stops the list's loading and refresh indicators.
 */
package com.bririnix.explore.feed;

import com.dalnera.api.response.ActivityFeedResponse;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.explore.model2.ExploreItemsPage;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayModel;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.listview.PullToRefreshHelper;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.offline.OfflineFeedToast;

import java.util.List;

final class FeedLoadCallback implements FeedLoadListener {
	final ExploreGridFragment owner;
	/**
	 * clearExisting marks a load that replaces the grid's contents; position is handed to the feed
	 * tracker and the scroll logger.
	 */
	final boolean clearExisting;
	final boolean prefetch;
	final int position;
	final boolean saveOffline;
	/**
	 * Taken at construction, so the durations logged on success or failure run from then until the
	 * response.
	 */
	long requestStartTime;
	/**
	 * Guards the full success path so that only the first response, cached or network, changes the
	 * grid.
	 */
	boolean responded;

	FeedLoadCallback(ExploreGridFragment exploreFragment, boolean clearExisting, boolean prefetch, int position, boolean saveOffline) {
		this.owner = exploreFragment;
		this.clearExisting = clearExisting;
		this.prefetch = prefetch;
		this.position = position;
		this.saveOffline = saveOffline;
		this.requestStartTime = System.currentTimeMillis();
		this.responded = false;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onFailure(ApiError error) {
		// Timing and endFeedLoad are skipped once the fragment is detached, but the tracker,
		// adapter and logger are still updated.
		if (!this.owner.detached) {
			ExploreAnalytics.logFeedLoad(this.owner, System.currentTimeMillis() - this.requestStartTime, false);
			this.owner.endFeedLoad();
		}
		this.owner.feedTracker.failRequest(this.position);
		if (this.owner.isResumed()) {
			Toast.makeText(this.owner.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
		}
		BaseAdapter baseAdapter = this.owner.gridAdapter;
		Logger.a(com.facebook.profilo.provider.a.a.d, 18, 550840662);
		baseAdapter.notifyDataSetChanged();
		this.owner.feedLogger.finish("feed_request", false);
	}

	@Override
	public final void onBackgroundSuccess(ActivityFeedResponse response) {
	}

	@Override
	public final void onBackgroundFailure(ApiError apiError) {
	}

	@Override
	public final void onSuccess(ActivityFeedResponse response) {
		boolean fromCache = true;
		ExploreItemsPage exploreItemsPage = (ExploreItemsPage) response;
		if (!this.responded) {
			this.responded = true;
			if (!this.owner.detached) {
				ExploreAnalytics.logFeedLoad(this.owner, System.currentTimeMillis() - this.requestStartTime, true);
				this.owner.endFeedLoad();
			}
			// A timestamp of -1 marks a network page and any other value marks a cached page;
			// prefetch overrides both.
			String source = this.prefetch ? "prefetch" : exploreItemsPage.timestamp != -1 ? "cache" : "network";
			this.owner.feedTracker.succeedRequest(this.position, source);
			if (this.clearExisting) {
				if (exploreItemsPage.timestamp == -1) {
					fromCache = false;
				}
				// The offline toast shows only for a cached page on a refresh that asked for
				// saveOffline.
				if (fromCache && this.saveOffline) {
					OfflineFeedToast.show(this.owner.getContext(), exploreItemsPage.timestamp);
				}
				// Clearing happens before appendItems so the page replaces the grid rather than
				// extending it. The scroll to the top is posted so it runs after this adapter
				// change, and only while a view exists.
				this.owner.gridAdapter.clearAll();
				this.owner.pendingItems.clear();
				if (this.owner.getView() != null) {
					this.owner.getListView().post(new RefreshRunnable(this.owner));
				}
			}
			// count is the size before appending (0 on a refresh) and count2 the size after; for
			// example, 30 items plus a 12-item page logs 30 and 42.
			int count = this.clearExisting ? 0 : this.owner.gridAdapter.getCount();
			this.owner.gridAdapter.appendItems(exploreItemsPage.items, exploreItemsPage.nextMaxId);
			int count2 = this.owner.gridAdapter.getCount();
			this.owner.scrollLogger.logPageLoaded(this.position, count, count2);
			this.owner.responseHandler.onItemsLoaded(this.owner.gridAdapter.feedMode, exploreItemsPage.items, this.clearExisting);
			// Drops any queued message 0, which MessageHandler would otherwise turn into a
			// flushPending call.
			this.owner.messageHandler.handler.removeMessages(0);
			this.owner.feedLogger.finish("feed_request", true);
			List<CachedReel> list = this.owner.gridAdapter.reelItems;
			// reelItems is read after appendItems, so the tray reflects the page just added; only
			// a refresh with reels builds a new tray and logs its load time.
			if (this.clearExisting && !list.isEmpty()) {
				this.owner.hasReels = true;
				ExploreGridFragment fragment = this.owner;
				long startTime = this.requestStartTime;
				fragment.reelTray = new ReelTrayModel(list, fragment.userSession);
				fragment.loadTimer.logLoad(System.currentTimeMillis() - startTime, fragment.reelTray, false);
			}
			if (this.clearExisting) {
				SessionCache.forSession(this.owner.userSession).clear();
			}
		} else if (exploreItemsPage.timestamp == -1) {
			// A network response arriving after the cached one.
			this.owner.responseHandler.onItemsLoaded(FeedConfig.SECONDARY, exploreItemsPage.items, this.clearExisting);
		}
	}

	@Override
	public final void onFinish() {
		((RefreshableListView) this.owner.getListViewSafe()).setIsLoading(false);
		PullToRefreshHelper.setRefreshing(false, this.owner.getView());
	}
}
