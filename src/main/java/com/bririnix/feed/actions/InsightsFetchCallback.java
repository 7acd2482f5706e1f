/*
 * Handles the result of an insights fetch. A failure shows the generic error toast in the host
 * fragment's context. A success casts the response to a feed response and wraps it, with this
 * callback, in a runnable that opens insights.
 */
package com.bririnix.feed.actions;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.android.R;
import com.bririnix.feed.api.FeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

final class InsightsFetchCallback extends ApiCallback {
    final FeedItemHost host;

    InsightsFetchCallback(FeedItemHost host) {
        this.host = host;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // Failures are only reported to the user; nothing is retried here.
        Toasts.showToastResId(this.host.fragment.getContext(), R.string.error_msg);
    }

    @Override
    public final void onSuccess(Object response) {
        // Opens the insights screen on the main thread
        com.facebook.tools.dextr.runtime.a.e.a(new Handler(Looper.getMainLooper()), new InsightsRunnable(this, (FeedResponse) response), -1055373214);
    }
}
