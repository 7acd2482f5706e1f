/*
 * Receives the result of validating a weblink URL for the more-options fragment. Start and finish
 * set and clear the request-in-flight flag, refreshing the fragment's loading state each time. On
 * success the validated URL goes into the result intent under WEBLINK_URL and the screen finishes.
 * On failure the request is counted and the server's message, or a generic error, is shown.
 */
package com.bririnix.reels.fragment;

import com.dalnera.api.response.ActivityFeedResponse;
import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

public final class ValidateUrlCallback extends ApiCallback {
    final ReelMoreOptionsFragment fragment;
    final String url;

    public ValidateUrlCallback(ReelMoreOptionsFragment reelSettingsFragment, String url) {
        this.fragment = reelSettingsFragment;
        this.url = url;
    }

    public final void onFail(ApiError error) {
        this.fragment.analytics.failedRequests++;
        String string;
        // Without an error response there is no server message, so the generic request error
        // string is shown instead.
        if (error == null || error.response == null) {
            string = this.fragment.getContext().getString(R.string.request_error);
        } else {
            string = ((ActivityFeedResponse) error.response).getErrorMessage();
        }
        Toasts.showToastText(this.fragment.getContext(), string);
    }

    public final void onFinish() {
        this.fragment.requestInFlight = false;
        ReelMoreOptionsFragment.updateLoadingState(this.fragment);
    }

    public final void onStart() {
        this.fragment.requestInFlight = true;
        ReelMoreOptionsFragment.updateLoadingState(this.fragment);
    }

    public final void onSuccess(Object result) {
        this.fragment.resultIntent.putExtra("WEBLINK_URL", this.url);
        this.fragment.analytics.successfulRequests++;
        ReelMoreOptionsFragment.finishWithResult(this.fragment);
    }
}
