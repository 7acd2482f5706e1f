/*
 * Toggles the positive feedback button for an item. Tapping it while it is active clears it and
 * sets the item's state to NONE. Tapping it while inactive activates it, deactivates the negative
 * button so at most one is active, and sets POSITIVE. Each tap logs an ig_eof_item_feedback event
 * with the item id, the view state's ad subtitle as source, and value 0 or 1.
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

final class PositiveFeedbackClickListener implements View.OnClickListener {
    final UfiBarBinder binder;
    final UfiViewHolder holder;
    final FeedItem item;
    final FeedItemViewState presenter;

    PositiveFeedbackClickListener(UfiBarBinder ufiBarBinder, UfiViewHolder ufiViewHolder, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        this.binder = ufiBarBinder;
        this.holder = ufiViewHolder;
        this.item = feedItem;
        this.presenter = feedItemViewState;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2034179531);
        AnalyticsEvent event;
        // Direction comes from the activated flag, which bind sets from item.feedbackState, so the
        // two must agree before the first tap.
        if (this.holder.positiveFeedbackView.isActivated()) {
            this.holder.positiveFeedbackView.setActivated(false);
            this.item.feedbackState = FeedbackState.NONE;
            // Value 0 records a cleared choice.
            event = AnalyticsEvent.obtain("ig_eof_item_feedback", (AnalyticsSession) null).addString("m_pk", this.item.id).addString("source", this.presenter.adSubtitle).addInt("value", 0);
            AnalyticsLogger.getInstance().log(event);
        } else {
            this.holder.positiveFeedbackView.setActivated(true);
            this.holder.negativeFeedbackView.setActivated(false);
            this.item.feedbackState = FeedbackState.POSITIVE;
            // Value 1 records a positive choice; the negative listener uses -1.
            event = AnalyticsEvent.obtain("ig_eof_item_feedback", (AnalyticsSession) null).addString("m_pk", this.item.id).addString("source", this.presenter.adSubtitle).addInt("value", 1);
            AnalyticsLogger.getInstance().log(event);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1480436578, traceId);
    }
}
