/*
 * Static helpers for deep-link handling. They rebuild a link Uri from Bundle extras and forward it
 * to the main activity, open a link in a browser with an in-app fallback, and show the main feed
 * or a profile. The last two require a logged-in session and otherwise pass the same Bundle to the
 * login screen. hasAutoLoginExtras checks an incoming Intent for both the autologin and
 * fresh_sign_in markers behind an experiment flag.
 */
package com.bririnix.url;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bririnix.sponsored.CtaType;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.login.flow.LoginLauncher;
import com.bririnix.profile.intf.AutoLaunchReelParams;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.ReelLaunchOptions;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.reel.ReelType;
import com.dalnera.util.intents.main.MainActivityIntents;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.Set;
import java.util.UUID;

public final class DeepLinkRouter {
    public static Uri buildDeepLinkUri(Bundle bundle) {
        Uri uri;
        if (bundle.containsKey("destination_id") && bundle.containsKey("encoded_query")) {
            Uri.Builder builder = Uri.parse("ig://" + bundle.getString("destination_id")).buildUpon().encodedQuery(bundle.getString("encoded_query"));
            // random value so that every built uri is distinct
            builder.appendQueryParameter("dummy_param", UUID.randomUUID().toString());
            return builder.build();
        }
        uri = null;
        return uri;
    }

    /**
     * Keeps existing fragment arguments when present, creating a Bundle only if there are none, so
     * the user id is added without dropping other arguments.
     */
    private static Fragment attachUserId(UserSession userSession, Fragment fragment) {
        Bundle bundle;
        Bundle arguments = bundle = fragment.getArguments();
        if (bundle == null) {
            arguments = new Bundle();
        }
        arguments.putString("AuthHelper.USER_ID", userSession.userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void forwardDeepLink(Activity activity, Bundle bundle) {
        Intent intent = MainActivityIntents.createIntent(activity, 335544320);
        Uri uri = DeepLinkRouter.buildDeepLinkUri(bundle);
        // Without a buildable Uri the main activity still starts, just with no data.
        if (null != uri) {
            intent.setData(uri);
        }
        IntentLauncher.instance.startActivity(intent, activity);
        // The calling activity finishes immediately after handing off the Intent.
        activity.finish();
    }

    public static void openInBrowser(Activity activity, UserSessionManager sessionManager, Uri uri) {
        // The selector Intent targets the app registered for APP_BROWSER; when no activity can
        // start it, the link opens in the in-app browser instead.
        Intent intent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER");
        intent.setData(uri);
        if (!IntentLauncher.instance.tryStartActivity(intent, activity)) {
            new InAppBrowserLauncher(activity, sessionManager, uri.toString(), CtaType.DEEP_LINK).launch();
        }
    }

    public static void openMainFragment(UserSessionManager sessionManager, FragmentActivity activity, Bundle bundle) {
        if (sessionManager.isLoggedIn()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = MediaNavigationFactory.instance.createMainFragment();
            // The caller's Bundle is modified and becomes the fragment's arguments.
            bundle.putString("AuthHelper.USER_ID", UserSessionProvider.getUserSession(sessionManager).userId);
            fragment.setArguments(bundle);
            BackStackRequest backStackRequest = new BackStackRequest(fragmentManager);
            backStackRequest.fragment = fragment;
            // The fragment is committed without being added to the back stack.
            backStackRequest.addToBackStack = false;
            backStackRequest.commit(BackStackTransition.DEFAULT);
            return;
        }
        // Logged-out users get the login screen with the same Bundle.
        LoginLauncher.instance.showLogin(activity, bundle, true);
    }

    public static boolean hasAutoLoginExtras(Intent intent) {
        boolean experimentEnabled = AccessExperiments.autoLoginPopUpBannerEnabled.getValue().booleanValue();
        boolean result = false;
        // With the experiment off, the Intent is not inspected at all.
        if (!experimentEnabled) {
            return false;
        }
        String dataString = intent.getDataString();
        boolean hasAutoLogin = false;
        boolean hasFreshSignIn = false;
        if (dataString != null) {
            Set<String> queryParameterNames = Uri.parse(dataString).getQueryParameterNames();
            hasAutoLogin = queryParameterNames.contains("autologin");
            hasFreshSignIn = queryParameterNames.contains("fresh_sign_in");
        }
        boolean autoLogin = hasAutoLogin || intent.getExtras() != null && intent.getExtras().getString("autologin") != null;
        boolean freshSignIn = hasFreshSignIn;
        if (!hasFreshSignIn) {
            boolean extraFreshSignIn = intent.getExtras() != null && intent.getExtras().getString("fresh_sign_in") != null;
            freshSignIn = extraFreshSignIn;
        }
        if (autoLogin && freshSignIn) {
            result = true;
        }
        return result;
    }

    public static void openUserDetail(UserSessionManager sessionManager, FragmentActivity fragmentActivity, Bundle bundle) {
        AutoLaunchReelParams reelParams = null;
        if (sessionManager.isLoggedIn()) {
            UserSession userSession = UserSessionProvider.getUserSession(sessionManager);
            boolean launchReel = bundle.getBoolean("UserDetailFragment.EXTRA_SHOULD_LAUNCH_REEL");
            boolean showDashboard = bundle.getBoolean("UserDetailFragment.EXTRA_REEL_SHOW_DASHBOARD");
            String mediaId = bundle.getString("UserDetailFragment.EXTRA_REEL_MEDIA_ID");
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // Reel options are built only when the launch-reel extra is true; otherwise the
            // profile gets null reel params.
            if (launchReel) {
                ReelLaunchOptions reelLaunchOptions = new ReelLaunchOptions(ReelType.USER_STORY, null);
                reelLaunchOptions.showDashboard = showDashboard;
                reelLaunchOptions.mediaId = mediaId;
                reelParams = new AutoLaunchReelParams(reelLaunchOptions);
            }
            Fragment fragment;
            // A user name takes precedence over a user id; with neither, the viewer's own profile
            // is shown.
            if (bundle.containsKey("UserDetailFragment.EXTRA_USER_NAME")) {
                String username = bundle.getString("UserDetailFragment.EXTRA_USER_NAME");
                ProfileIntentBuilder profileRequest = ProfileNavigation.instance.newProfileIntentBuilder().setUserSession(userSession).setUsername(username).setAutoLaunchReelParams(reelParams);
                fragment = DeepLinkRouter.attachUserId(userSession, ProfileNavigation.instance.createProfileFragment(profileRequest));
            } else if (bundle.containsKey("UserDetailFragment.EXTRA_USER_ID")) {
                String userId = bundle.getString("UserDetailFragment.EXTRA_USER_ID");
                ProfileIntentBuilder profileRequest = ProfileNavigation.instance.newProfileIntentBuilder().setUserSession(userSession).setUserId(userId).setAutoLaunchReelParams(reelParams);
                fragment = DeepLinkRouter.attachUserId(userSession, ProfileNavigation.instance.createProfileFragment(profileRequest));
            } else {
                fragment = DeepLinkRouter.attachUserId(userSession, ProfileNavigation.instance.createSelfProfileFragment(false));
            }
            BackStackRequest backStackRequest = new BackStackRequest(fragmentManager);
            backStackRequest.fragment = fragment;
            backStackRequest.addToBackStack = false;
            backStackRequest.commit(BackStackTransition.DEFAULT);
            return;
        }
        LoginLauncher.instance.showLogin(fragmentActivity, bundle, true);
    }
}
