package com.dalnera.business.insights;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.facebook.d_2;
import com.facebook.g_2;
import com.bririnix.analytics.BoostEvent;
import com.bririnix.android.R;
import com.dalnera.business.analytics.loggers.AdsManagerLogger;
import com.dalnera.business.analytics.loggers.SponsoredPostHelper;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.lifecycle.listener.LifecycleHost;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.react.plugin.ReactFramework;
import com.dalnera.react.plugin.ReactPerfLogger;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.persistentcookiestore.CookieStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

/**
 * Starts the promote flow. It logs the entry point, makes sure a Facebook session exists,
 * optionally refreshes its token, then launches the PromoteApp React Native screen.
 */
public final class PromotionLauncher extends ProfileHeaderViews {
    /** The app's promotion launcher, installed at the app's start. */
    public static PromotionLauncher instance;

    @Override
    public final void startPromotion(String str, String str2, Fragment fragment, LifecycleHost host, UserSession userSession) {
        PromotionLauncher.startPromotionFlow(str, str2, fragment, host, userSession, false, null, null);
    }

    @Override
    public final void startPromotionWithTracking(String str, String str2, Fragment fragment, LifecycleHost host, UserSession userSession, String str3, String str4) {
        PromotionLauncher.startPromotionFlow(str, str2, fragment, host, userSession, false, str3, str4);
    }

    private static void startPromotionFlow(String str, String str2, Fragment fragment, LifecycleHost host, UserSession userSession, boolean z, String str3, String str4) {
        // From here on, the value from getSourceName is used as the media id, not the raw str2.
        String sourceName = SponsoredPostHelper.getSourceName(str2);
        // z marks a subflow. Subflows skip entry-point logging.
        if (!z) {
            // The tracking event is used only when both the id and the tracking token are
            // non-empty. Otherwise the plain tap log is written.
            if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4)) {
                AdsManagerLogger.logBoostTapEntryPoint(str, sourceName);
            } else {
                ForwardingAnalyticsLogger.getInstance().log(BoostEvent.BOOST_POSTS_TAP_ENTRY_POINT.createEvent().put("entry_point", str).put("fb_user_id", FacebookSession.getUserId()).put("m_pk", sourceName).put("id", str3).put("tracking_token", str4));
            }
        }
        if (FacebookSession.isLinked()) {
            // The launch waits for a refresh only when the token needs refreshing and the
            // experiment is on.
            if (!FacebookSession.needsTokenRefresh() || !AccessExperiments.promoteRefreshFbAccessTokenEnabled.getValue().booleanValue()) {
                launchPromoteReactApp(str, sourceName, fragment, userSession, z);
            } else {
                // The callback gets the same arguments, so the launch can continue after the
                // refresh.
                TokenRefreshCallback tokenRefreshCallback = new TokenRefreshCallback(str, sourceName, fragment, userSession, z, host);
                g_2 accessTokenManager = g_2.a();
                accessTokenManager.b_3 = new d_2(accessTokenManager, accessTokenManager.a, tokenRefreshCallback);
                accessTokenManager.b_3.a();
            }
        } else {
            PromotionLauncher.requestFacebookLogin(str, fragment, host, userSession, z, sourceName);
        }
    }

    static void requestFacebookLogin(String str, Fragment fragment, LifecycleHost host, UserSession userSession, boolean z, String str2) {
        ForwardingAnalyticsLogger.getInstance().log(BoostEvent.BOOST_POSTS_START_STEP.createEvent().put("step", "fb_login").put("entry_point", str).put("m_pk", str2));
        // The result listener must be registered before login starts, or the activity result would
        // have no handler.
        host.registerLifecycleListener(new FacebookLoginResultListener(host, str, str2, fragment, userSession, z));
        FacebookSession.login(fragment, FacebookPermission.PUBLISH_AS_SELF_OR_MANAGED_PAGE);
    }

    public static void launchPromoteReactApp(String str, String str2, Fragment fragment, UserSession userSession, boolean z) {
        // Only a launch that is not a subflow starts a new boost funnel.
        if (!z) {
            BoostEvent.startFunnel();
        }
        Bundle bundle = new Bundle();
        bundle.putString("instagram_media_id", str2);
        bundle.putString("entryPoint", str);
        // Falls back to "facebook.com" when no endpoint override is stored.
        bundle.putString("fbDomain", PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).getString("com.dalnera.common.api.facebook.FacebookURLBuilder.KEY_FACEBOOK_ENDPOINT", "facebook.com"));
        // Sent as the string "true" or "false", not as a boolean.
        bundle.putString("isSubflow", String.valueOf(z));
        bundle.putString("accessToken", CookieStore.getAuthToken(userSession.userId));
        // The perf mark is set before the launch, so the timing covers the screen start-up.
        ReactPerfLogger.instance.markStart(ReactFramework.ReactNative, "promoted_posts");
        ReactPlugin.getInstance().newReactNativeLauncher(userSession, "PromoteApp").setTitle(fragment.getString(R.string.promote)).setInitialProps(bundle).launch(fragment.getContext());
    }

    @Override
    public final void startSubflowPromotion(String str, String str2, Fragment fragment, LifecycleHost host, UserSession userSession) {
        PromotionLauncher.startPromotionFlow(str, str2, fragment, host, userSession, true, null, null);
    }
}
