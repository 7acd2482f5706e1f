/*
 * Handles a retry tap on the owner's feed. While nothing is loading, it logs a retry event if the
 * last load failed. It then either retries the load-more controller or, when a retryTarget is set,
 * retries the feed section chosen by the current header button and marks the controller as
 * loading.
 */
package com.bririnix.explore.feed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.analytics.util.AnalyticsContextHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class RetryClickListener implements View.OnClickListener {
    final BusinessProfileFragment owner;

    RetryClickListener(BusinessProfileFragment businessProfileFragment) {
        owner = businessProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        int callId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1115907724);
        // A tap while a load is in progress does nothing beyond the profiling calls.
        if (!this.owner.loadMoreController.isLoading()) {
            if (this.owner.loadMoreController.hasFailed()) {
                AnalyticsEvent retryEvent = AnalyticsContextHelper.addContextInfo(AnalyticsEvent.create("action_bar_feed_retry", this.owner), this.owner.getContext());
                ForwardingAnalyticsLogger.getInstance().logEvent(retryEvent);
            }
            // With no retryTarget, the controller's own retry re-sends the paging request.
            if (owner.retryTarget == null) {
                owner.loadMoreController.retry();
            } else {
                // The header button picks which section's request is re-sent; for example, RECENT
                // calls retryRecent.
                switch (owner.feed.headerButton) {
                    case TOP:
                        owner.feed.retryTop();
                        break;
                    case RECENT:
                        owner.feed.retryRecent();
                        break;
                    default:
                        // Any other mode closes the profiling span before throwing, so the entry
                        // id is still paired with an exit.
                        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Invalid button mode.");
                        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1614222708, callId);
                        throw illegalArgumentException;
                }
                // After a section retry, the feed is notified and the controller is set to
                // loading, so the controller reports this section request as in progress.
                this.owner.feed.onRetry();
                this.owner.loadMoreController.setLoading(true);
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1002800560, callId);
    }
}
