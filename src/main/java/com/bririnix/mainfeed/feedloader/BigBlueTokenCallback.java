/*
 * Receives the response of a token conversion request. On background success it stores the
 * returned access token and user id in FacebookSession. It logs the same failure event when the
 * request fails or when the response has no access token. The fragment serves only as the
 * analytics module of that event.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.share.facebook.ConvertTokenResponse;
import com.dalnera.share.facebook.FacebookSession;

final class BigBlueTokenCallback extends ApiCallback {
    final MainFeedFragment fragment;

    BigBlueTokenCallback(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("ig_fbconnected_backend_convert_big_blue_token_failed", this.fragment));
    }

    @Override
    public final void onSuccessInBackground(Object result) {
        ConvertTokenResponse response = (ConvertTokenResponse) result;
        // A successful call that returns a null access token is treated as a failure.
        if (response.accessToken != null) {
            FacebookSession.storeToken(response.accessToken, response.userId);
        } else {
            com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("ig_fbconnected_backend_convert_big_blue_token_failed", this.fragment));
        }
    }
}
