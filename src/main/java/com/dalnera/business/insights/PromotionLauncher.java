/*
 * Starts the promote flow. The three public start methods share startPromotionFlow, which logs the
 * tap and then checks FacebookSession. A linked session with a usable token goes straight to the
 * PromoteApp React Native screen. A token that needs refreshing is refreshed first when the
 * experiment allows it. An unlinked session triggers a login, whose result
 * FacebookLoginResultListener picks up. launchPromoteReactApp passes the media id, entry point,
 * domain, subflow flag and auth token as initial props.
 */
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

public final class PromotionLauncher extends ProfileHeaderViews {
    /** The app's promotion launcher, installed at the app's start. */
    public static PromotionLauncher instance;

    @Override
    public final void startPromotion(String entryPoint, String mediaId, Fragment fragment, LifecycleHost host, UserSession userSession) {
        // This is a plain start: it is not a subflow and has no tracking data, so the tap is
        // logged through AdsManagerLogger.
        PromotionLauncher.startPromotionFlow(entryPoint, mediaId, fragment, host, userSession, false, null, null);
    }

    @Override
    public final void startPromotionWithTracking(String entryPoint, String mediaId, Fragment fragment, LifecycleHost host, UserSession userSession, String trackingId, String trackingToken) {
        PromotionLauncher.startPromotionFlow(entryPoint, mediaId, fragment, host, userSession, false, trackingId, trackingToken);
    }

    private static void startPromotionFlow(String entryPoint, String mediaId, Fragment fragment, LifecycleHost host, UserSession userSession, boolean isSubflow, String trackingId, String trackingToken) {
        // From here on, the value from getSourceName is used as the media id, not the raw mediaId.
        String sourceName = SponsoredPostHelper.getSourceName(mediaId);
        // isSubflow marks a subflow. Subflows skip entry-point logging.
        if (!isSubflow) {
            // The tracked event is used only when both trackingId and trackingToken are non-empty.
            // If either is missing, the plain tap log is used.
            if (TextUtils.isEmpty(trackingId) || TextUtils.isEmpty(trackingToken)) {
                AdsManagerLogger.logBoostTapEntryPoint(entryPoint, sourceName);
            } else {
                ForwardingAnalyticsLogger.getInstance().log(BoostEvent.BOOST_POSTS_TAP_ENTRY_POINT.createEvent().put("entry_point", entryPoint).put("fb_user_id", FacebookSession.getUserId()).put("m_pk", sourceName).put("id", trackingId).put("tracking_token", trackingToken));
            }
        }
        if (FacebookSession.isLinked()) {
            // The refresh path is taken only when the token needs refreshing and the
            // promoteRefreshFbAccessToken experiment is on. In every other linked case the app
            // launches with the current token.
            if (!FacebookSession.needsTokenRefresh() || !AccessExperiments.promoteRefreshFbAccessTokenEnabled.getValue().booleanValue()) {
                launchPromoteReactApp(entryPoint, sourceName, fragment, userSession, isSubflow);
            } else {
                // TokenRefreshCallback gets the same launch arguments plus the host.
                TokenRefreshCallback tokenRefreshCallback = new TokenRefreshCallback(entryPoint, sourceName, fragment, userSession, isSubflow, host);
                g_2 accessTokenManager = g_2.a();
                accessTokenManager.b_3 = new d_2(accessTokenManager, accessTokenManager.a, tokenRefreshCallback);
                accessTokenManager.b_3.a();
            }
        } else {
            PromotionLauncher.requestFacebookLogin(entryPoint, fragment, host, userSession, isSubflow, sourceName);
        }
    }

    /**
     * Logs the fb_login step and then waits for the login result. The mediaId given here is
     * already the source name.
     */
    static void requestFacebookLogin(String entryPoint, Fragment fragment, LifecycleHost host, UserSession userSession, boolean isSubflow, String mediaId) {
        ForwardingAnalyticsLogger.getInstance().log(BoostEvent.BOOST_POSTS_START_STEP.createEvent().put("step", "fb_login").put("entry_point", entryPoint).put("m_pk", mediaId));
        // The listener is registered before login starts, so it is in place when the activity
        // result arrives.
        host.registerLifecycleListener(new FacebookLoginResultListener(host, entryPoint, mediaId, fragment, userSession, isSubflow));
        FacebookSession.login(fragment, FacebookPermission.PUBLISH_AS_SELF_OR_MANAGED_PAGE);
    }

    public static void launchPromoteReactApp(String entryPoint, String mediaId, Fragment fragment, UserSession userSession, boolean isSubflow) {
        if (!isSubflow) {
            // Only non-subflow launches start a BoostEvent funnel. Subflows skip both this step
            // and the entry-point logging.
            BoostEvent.startFunnel();
        }
        Bundle bundle = new Bundle();
        bundle.putString("instagram_media_id", mediaId);
        bundle.putString("entryPoint", entryPoint);
        // The domain comes from the default shared preferences, with the built-in default used
        // when no value is stored.
        bundle.putString("fbDomain", PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).getString("com.dalnera.common.api.facebook.FacebookURLBuilder.KEY_FACEBOOK_ENDPOINT", "facebook.com"));
        // All props are strings, so isSubflow becomes "true" or "false".
        bundle.putString("isSubflow", String.valueOf(isSubflow));
        bundle.putString("accessToken", CookieStore.getAuthToken(userSession.userId));
        // Perf timing is marked as started immediately before the React Native launch.
        ReactPerfLogger.instance.markStart(ReactFramework.ReactNative, "promoted_posts");
        ReactPlugin.getInstance().newReactNativeLauncher(userSession, "PromoteApp").setTitle(fragment.getString(R.string.promote)).setInitialProps(bundle).launch(fragment.getContext());
    }

    @Override
    public final void startSubflowPromotion(String entryPoint, String mediaId, Fragment fragment, LifecycleHost host, UserSession userSession) {
        PromotionLauncher.startPromotionFlow(entryPoint, mediaId, fragment, host, userSession, true, null, null);
    }
}
