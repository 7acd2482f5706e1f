package com.dalnera.share.facebook;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.share.facebook.auth.FacebookAuthHelper;
import com.dalnera.share.facebook.permissions.FacebookPermission;

/**
 * The Facebook connection of a screen (the main feed's): login asks for a permission through the
 * screen's auth helper, logged for the screen's module, and the screen hands its activity
 * results to handleActivityResult.
 */
public final class FacebookShareManager {
    public final Fragment fragment;
    public final AnalyticsSession analyticsModule;
    private final FacebookAuthHelper authHelper;

    public FacebookShareManager(Fragment fragment, AnalyticsSession analyticsModule, FacebookAuthHelper authHelper) {
        this.fragment = fragment;
        this.analyticsModule = analyticsModule;
        this.authHelper = authHelper;
    }

    /** Starts the Facebook login; true when the account is linked already (nothing to wait for). */
    public boolean login(FacebookPermission permission, FacebookEntryPoint entryPoint) {
        this.authHelper.requestPermission(permission, entryPoint);
        return FacebookSession.isLinked();
    }

    /** True when the result was the Facebook login's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return this.authHelper.handleActivityResult(requestCode, resultCode, data);
    }
}
