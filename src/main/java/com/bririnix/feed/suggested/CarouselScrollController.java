/*
 * Drives impression tracking for a horizontal carousel of suggested users. It wires a
 * CarouselItemSource and a SuggestedImpressionCallback into one ImpressionController and asks that
 * controller to update on every scroll. It also registers a NudgeEventListener on the global
 * EventBus, which feeds nudge and lifecycle events back into this controller's impression helper
 * and tracker.
 */
package com.bririnix.feed.suggested;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.bririnix.feed.impression.ImpressionController;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSession;

public final class CarouselScrollController extends OnScrollListener {
	private final EventReceiver<ScrollNudgeEvent> nudgeListener = new NudgeEventListener(this);
	final UserSession session;
	final RecyclerView recyclerView;
	final ImpressionTracker impressionTracker;
	public final ImpressionController impressionHelper;

	public CarouselScrollController(UserSession session, RecyclerView recyclerView, SuggestedUsersAdapter adapter, ImpressionTracker tracker) {
		this.session = session;
		this.recyclerView = recyclerView;
		this.impressionTracker = tracker;
		SuggestedImpressionCallback callback = new SuggestedImpressionCallback(recyclerView, adapter, this.impressionTracker);
		this.impressionHelper = new ImpressionController(new CarouselItemSource(this, adapter), this.recyclerView, callback);
		// Registration happens once per controller in the constructor; the listener removes itself
		// only when it receives a DESTROYED nudge event.
		EventBus.instance.register(ScrollNudgeEvent.class, this.nudgeListener);
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Each scroll re-checks which carousel items are visible enough to count as impressions.
		this.impressionHelper.update();
	}
}
