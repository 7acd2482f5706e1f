/*
 * Runnable that opens the business insights screen. It reads the session, activity and fragment
 * context through the fetch callback's host, together with the response that was fetched.
 */
package com.bririnix.feed.actions;

import com.bririnix.android.R;
import com.bririnix.feed.api.FeedResponse;
import com.dalnera.business.insights.BusinessLoaderFactory;

final class InsightsRunnable implements Runnable {
    final FeedResponse response;
    final InsightsFetchCallback callback;

    InsightsRunnable(InsightsFetchCallback insightsFetchCallback, FeedResponse feedResponse) {
        this.callback = insightsFetchCallback;
        this.response = feedResponse;
    }

    @Override
    public final void run() {
        // Only the first entry of the response's items is used, titled with the insights string
        // and passed "business_ribbon" as its source string.
        BusinessLoaderFactory.openInsights(this.callback.host.userSession, this.response.items.get(0), this.callback.host.fragment.getContext().getString(R.string.insights), "business_ribbon", this.callback.host.activity);
    }
}
