/*
 * Connects the generic impression controller to the suggested users carousel. It decides which
 * positions are visible enough to bind and records impressions in the shared ImpressionTracker. On
 * an impression it stores a TrackedImpression keyed by user id and, for users marked new,
 * schedules a delayed runnable; when an impression ends it marks that user as seen.
 */
package com.bririnix.feed.suggested;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.bririnix.feed.common.FeedEventLogger;
import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.user.recommended.RecommendedUser;

public final class SuggestedImpressionCallback extends EndlessAdapter {
	private final RecyclerView recyclerView;
	private final SuggestedUsersAdapter adapter;
	private final ImpressionTracker tracker;

	public SuggestedImpressionCallback(RecyclerView recyclerView, SuggestedUsersAdapter adapter, ImpressionTracker tracker) {
		this.recyclerView = recyclerView;
		this.adapter = adapter;
		this.tracker = tracker;
	}

	@Override
	public final Class<RecommendedUser> getItemClass() {
		return RecommendedUser.class;
	}

	@Override
	public final void bindItem(BindableHolder holder, int position) {
		RecommendedUser u = this.adapter.getRecommendedUser(position);
		// A position is bound only if it holds a user, not the connect card, the carousel passes
		// isVisible at 0.75 and that card's view passes it at 0.5.
		if (u != null && ViewVisibilityUtil.isVisible(recyclerView, 0.75)) {
			if (ViewVisibilityUtil.isVisible(recyclerView.getLayoutManager().findViewByPosition(position), 0.5)) {
				holder.bind(u.user.id, u, position);
			}
		}
	}

	@Override
	public final void onImpressionEnd(Object item) {
		RecommendedUser u = (RecommendedUser)item;
		// item must be a RecommendedUser, or the cast throws.
		ImpressionTracker.setSeen(this.tracker, u.user.id, true);
	}

	@Override
	public final void onImpression(Object item, int pos) {
		RecommendedUser u = (RecommendedUser)item;
		long currentTime = System.currentTimeMillis();
		ImpressionTracker tracker = this.tracker;
		// The entry records the adapter position, the current time and the user's tracking id.
		tracker.impressions.put(u.user.id, new TrackedImpression(tracker, pos, currentTime, u.trackingId));
		AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(this.tracker.userSession);
		if (u.isNew) {
			// The delayed runnable is scheduled only when the large new badge is in use, and runs
			// 1000 ms later with the tracker, user and prefs.
			if (!FeedEventLogger.useSmallNewBadge) {
				com.facebook.tools.dextr.runtime.a.e.b(new Handler(), new DelayedImpressionRunnable(tracker, u, prefs), 1000L, 2139041188);
			}
		}
	}
}
