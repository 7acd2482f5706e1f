/*
 * Toggles the negative feedback button for an item. Tapping it while it is active clears it and
 * sets the item's state to NONE. Tapping it while inactive activates it, deactivates the positive
 * button so at most one is active, and sets NEGATIVE. Each tap logs an ig_eof_item_feedback event
 * with the item id, the view state's ad subtitle as source, and value 0 or -1.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.FeedbackState;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

final class NegativeFeedbackClickListener implements View.OnClickListener {
    final UfiBarBinder binder;
    final UfiViewHolder holder;
    final FeedItem item;
    final FeedItemViewState presenter;

    NegativeFeedbackClickListener(UfiBarBinder ufiBarBinder, UfiViewHolder ufiViewHolder, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        this.binder = ufiBarBinder;
        this.holder = ufiViewHolder;
        this.item = feedItem;
        this.presenter = feedItemViewState;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1941718771);
        AnalyticsEvent event;
        // The button's activated flag, not item.feedbackState, picks the direction, so bind must
        // set the flag from the state before any tap.
        if (this.holder.negativeFeedbackView.isActivated()) {
            this.holder.negativeFeedbackView.setActivated(false);
            this.item.feedbackState = FeedbackState.NONE;
            // Value 0 records a cleared choice.
            event = AnalyticsEvent.obtain("ig_eof_item_feedback", (AnalyticsSession) null).addString("m_pk", this.item.id).addString("source", this.presenter.adSubtitle).addInt("value", 0);
            AnalyticsLogger.getInstance().log(event);
        } else {
            this.holder.negativeFeedbackView.setActivated(true);
            this.holder.positiveFeedbackView.setActivated(false);
            this.item.feedbackState = FeedbackState.NEGATIVE;
            // Value -1 records a negative choice; the positive listener uses 1 for the opposite.
            event = AnalyticsEvent.obtain("ig_eof_item_feedback", (AnalyticsSession) null).addString("m_pk", this.item.id).addString("source", this.presenter.adSubtitle).addInt("value", -1);
            AnalyticsLogger.getInstance().log(event);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1461319972, traceId);
    }
}
