/*
 * Receives ScrollNudgeEvents from the EventBus for one CarouselScrollController and dispatches on
 * their type. Scroll and item-change events refresh impressions, resume, pause and destroy are
 * forwarded to the impression tracker, and a scroll-nudge event plays a short forward-and-back
 * scroll of the carousel.
 */
package com.bririnix.feed.suggested;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.util.DisplayUtil;
import com.bririnix.feed.common.FeedEventLogger;
import com.bririnix.feed.nudge.NudgeType;

final class NudgeEventListener implements EventReceiver {
	final CarouselScrollController carousel;

	NudgeEventListener(CarouselScrollController carousel) {
		this.carousel = carousel;
	}

	@Override
	public final void onEvent(Event ev) {
		ScrollNudgeEvent e = (ScrollNudgeEvent)ev;
		switch (e.eventType) {
			case NudgeType.SCROLLED:
			case NudgeType.SCROLL_STATE_CHANGED:
			case NudgeType.ITEMS_CHANGED:
				this.carousel.impressionHelper.update();
				break;
			case NudgeType.RESUMED:
				this.carousel.impressionTracker.onResume();
				break;
			case NudgeType.PAUSED:
				this.carousel.impressionTracker.onPause();
				break;
			case NudgeType.DESTROYED:
				this.carousel.impressionTracker.onDestroy();
				// Destroy is the only case that undoes the registration made in the controller's
				// constructor.
				EventBus.instance.unregister(ScrollNudgeEvent.class, this);
				break;
			case NudgeType.SCROLL_NUDGE:
				AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(this.carousel.session);
				int viewCount = prefs.prefs.getInt("aysf_scroll_nudge_animation_view_count", 0);
				// The nudge plays only while the stored count is below 3, and each play raises
				// that count by one.
				if (viewCount < 3) {
					int left = FeedEventLogger.getCardWidth(this.carousel.recyclerView.getContext().getResources(), DisplayUtil.getScreenWidth(this.carousel.recyclerView.getContext()));
					// Scrolls by half a card width now and NudgeScrollRunnable scrolls back by the
					// same half 500 ms later; e.g. a 500px card gives +250px then -250px.
					this.carousel.recyclerView.smoothScrollBy(left / 2, 0);
					this.carousel.recyclerView.postDelayed(new NudgeScrollRunnable(this, left), 500L);
					prefs = AnalyticsPrefs.getInstance(carousel.session);
					viewCount = prefs.prefs.getInt("aysf_scroll_nudge_animation_view_count", 0);
					// The count is read again right before writing so the increment is applied to
					// the latest stored value.
					prefs.prefs.edit().putInt("aysf_scroll_nudge_animation_view_count", viewCount + 1).apply();
					break;
				}
				break;
		}
	}
}
