/*
 * Handles impressions and view timing for friend-list invite rows in the main feed. bindItem binds
 * each row and starts view tracking once its carousel is visible enough. onImpression posts an
 * IMPRESSION InviteEvent, logs the impression and records a funnel analytics event. onViewStart
 * creates an AdTimingState, and flushTiming logs the elapsed time through FeedRenderer, keeping
 * the state on pause and dropping it on view end. onResume restarts the clock so paused time is
 * not counted, and onViewStart, onResume and onPause each post their matching InviteEvent on the
 * EventBus.
 */
package com.bririnix.mainfeed.adapter;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.ImpressionBinder;
import com.bririnix.feed.ad.CarouselViews;
import com.bririnix.feed.ad.InviteEvent;
import com.bririnix.feed.invite.InviteEventType;
import com.bririnix.feed.ad.PositionHolder;
import com.bririnix.feed.model.FriendListItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.invites.funnel.FunnelEvent;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.FacebookInviteEntryPoint;

import java.util.Map;

public final class FriendListBinder
    extends ViewModelBase
    implements ImpressionBinder {


    private final MainFeedAdapter adapter;
    private final BaseListFragment fragment;
    private final FeedRenderer impressionTracker;
    /**
     * Null when no row is being timed; set by onViewStart and cleared by onViewEnd, but kept
     * across a pause so that resume continues timing the same row.
     */
    private AdTimingState timingState;
    private final AnalyticsSession analyticsSession;

    public FriendListBinder(BaseListFragment fragment, MainFeedAdapter adapter,
                            FeedRenderer impressionTracker,
                            SponsoredInfo session) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.impressionTracker = impressionTracker;
        this.analyticsSession = session;
    }

    @Override
    public final void bindItem(BindableHolder holder, int position) {
        FriendListItem item = ((FriendListItem) adapter.getItem(position));
        PositionHolder inviteCardHolder = adapter.inviteCardHolder;
        // The holder receives the invite card holder's position rather than the list position.
        holder.bind(item.id, item, inviteCardHolder.position);
        // Children are indexed from the first visible row, so position 12 with first visible 10
        // gives child 2. The row must be on screen, and its tag must be a CarouselViews.
        View childNodeAt = fragment.getListView().getChildAt(position - fragment.getListView().getFirstVisiblePosition());
        CarouselViews viewHolder = (CarouselViews) childNodeAt.getTag();
        // View tracking starts only when ViewVisibilityUtil.isVisible accepts the carousel pager
        // at the 0.75 threshold; binding happens either way.
        if (ViewVisibilityUtil.isVisible(viewHolder.carouselPager, 0.75)) {
            holder.trackView(item.id, item, inviteCardHolder.position);
        }
    }

    @Override
    public final Class<FriendListItem> getItemClass() {
        return FriendListItem.class;
    }

    @Override
    public final void onImpression(Object data, int i) {
        FriendListItem item = (FriendListItem) data;
        EventBus.instance.post(new InviteEvent(InviteEventType.IMPRESSION));
        // Logs at the index i passed to this callback, unlike bindItem, which uses the invite card
        // position.
        impressionTracker.logImpression((ImpressionLoggable) item, i, (Map) null);
        FunnelEvent funnelLoggingEvent = FunnelEvent.FRIEND_LIST_VIEWED;
        // Each impression also sends a funnel event tagged with the fb invite flow, the current
        // user id from FacebookSession, and the entry point's analytics name as the referring
        // screen.
        AnalyticsEvent fbInviteEvent = AnalyticsEvent.obtain(funnelLoggingEvent.eventName, analyticsSession)
                .addString("invite_flow", "fb")
                .addString("sender_fbid", FacebookSession.getUserId())
                .addString("referring_screen", FacebookInviteEntryPoint.NETEGO.analyticsName);
        ForwardingAnalyticsLogger.getInstance().log(fbInviteEvent);
    }


    @Override
    public final void onImpressionEnd(Object data) {

    }

    @Override
    public final void onViewEnd(Object data) {
        flushTiming(true);
    }

    @Override
    public final void onViewStart(Object data, int i) {
        FriendListItem item = (FriendListItem) data;
        EventBus.instance.post(new InviteEvent(InviteEventType.VIEW_START));
        // Replaces any earlier timing state without logging it, so a new view start discards an
        // unflushed previous row.
        timingState = new AdTimingState(this, i, System.currentTimeMillis(), item);
    }

    @Override
    public final void onResume() {
        EventBus.instance.post(new InviteEvent(InviteEventType.RESUME));
        if (timingState != null) {
            // Restarting the clock here keeps the paused interval out of the next log, because
            // onPause already logged the time up to the pause.
            timingState.startTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    public final void onPause() {
        EventBus.instance.post(new InviteEvent(InviteEventType.PAUSE));
        // Logs the time so far but keeps the state, so onResume can continue timing the same row.
        flushTiming(false);
    }

    @Override
    public final void onVisibilityChanged(Object item, View view, double percentVisible) {

    }

    /**
     * Logs the current time minus startTimeMillis as view time; for example, a start at 10000 ms
     * flushed at 13500 ms logs 3500. Does nothing when no row is being timed. clearState true ends
     * the timing, while false keeps it for a later resume.
     */
    private void flushTiming(boolean clearState) {
        if (timingState != null) {
            long elapsedTime = System.currentTimeMillis() - timingState.startTimeMillis;
            impressionTracker.logViewTime(timingState.item,
                    timingState.position, elapsedTime);
            if (clearState) {
                timingState = null;
            }
        }
    }
}
