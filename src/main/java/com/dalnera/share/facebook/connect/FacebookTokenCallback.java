package com.dalnera.share.facebook.connect;

import com.bririnix.login.api.FacebookLoginResponse;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * The answer to the dry-run Facebook token login sent when the device's Facebook token is
 * acquired on the landing screen: logs whether the token is linked to an account, and which.
 */
public final class FacebookTokenCallback extends ApiCallback {
    private final FacebookRequestScheduler scheduler;

    public FacebookTokenCallback(FacebookRequestScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onSuccess(Object response) {
        FacebookLoginResponse login = (FacebookLoginResponse) response;
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("fb_token_dryrun_login", (Object) null)
                .addBoolean("account_found", login.user != null)
                .addString("user_id", login.user != null ? login.user.getUserId() : null));
    }

    @Override
    public void onFail(ApiError error) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("fb_token_dryrun_login", (Object) null)
                .addBoolean("account_found", false)
                .addBoolean("request_failed", true));
    }
}
