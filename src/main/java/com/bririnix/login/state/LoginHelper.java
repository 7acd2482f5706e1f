package com.bririnix.login.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.events.LoginEvent;
import com.bririnix.mainactivity.MainActivityLauncher;
import com.bririnix.msisdn.BootstrapSource;
import com.bririnix.msisdn.HeaderBootstrapper;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

/**
 * Logs a user in once the server has accepted the login: opens (or refreshes) the account's
 * session, asks the carrier's header for the device's phone number (HeaderBootstrapper), tells the
 * app (LoginEvent, then the main activity's login hook) and, when asked, starts
 * the app's main screen anew. An instance is bound to the screen a login request came from, for
 * the steps (two-factor, recovery) that open screens of their own.
 */
public class LoginHelper {
    public final Fragment fragment;

    protected LoginHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static LoginHelper forFragment(Fragment fragment) {
        return new LoginHelper(fragment);
    }

    public static LoginHelper fromFragment(Fragment fragment) {
        return forFragment(fragment);
    }

    public FragmentActivity getActivity() {
        return this.fragment != null ? this.fragment.getActivity() : null;
    }

    public FragmentManager getFragmentManager() {
        return this.fragment != null ? this.fragment.getFragmentManager() : null;
    }

    /**
     * Makes the user's session current. addingAccount tells that another account stays logged in
     * beside it; restart starts the main screen anew for the new session.
     */
    public static UserSession loginUser(Context context, User user, boolean addingAccount, boolean restart) {
        UserSession session = UserSessionManager.instance.login(user);
        // The carrier's header tells the phone number of the device's subscription, for the new session.
        HeaderBootstrapper.fetch(context, BootstrapSource.DEFAULT);
        EventBus.instance.post(new LoginEvent(session, addingAccount));
        MainActivityLauncher.onLoginComplete(session, context);
        if (restart) {
            startMainScreen(context);
        }
        return session;
    }

    public static UserSession loginAs(Context context, User user, boolean addingAccount, boolean restart) {
        return loginUser(context, user, addingAccount, restart);
    }

    /** Logs the user in; current is the session open before it (null when nobody was logged in). */
    public static UserSession persist(Context context, User user, UserSession current, boolean restart) {
        return loginUser(context, user, current != null, restart);
    }

    public static UserSession completeLogin(Context context, User user, UserSession current, boolean restart) {
        return persist(context, user, current, restart);
    }

    /**
     * Logs the user in from a login or signup screen, then leaves that screen for the main one
     * (or for next, when given).
     */
    public static UserSession logInUser(Activity activity, User user, AnalyticsSession analyticsSession, boolean addingAccount, Intent next) {
        UserSession session = loginUser(activity, user, addingAccount, false);
        if (next != null) {
            activity.startActivity(next);
        } else {
            startMainScreen(activity);
        }
        activity.finish();
        return session;
    }

    /** Starts the app's main screen anew, over every screen before it. */
    public static void startMainScreen(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Whether the login callbacks answer this failure themselves (a two-factor step, a checkpoint
     * or a wrong password), so that it is not reported again.
     */
    public static boolean isHandledError(ApiError<LoginResponse> error) {
        LoginResponse response = error.response;
        return response != null && (response.twoFactorRequired || response.challenge != null || response.invalidCredentials);
    }
}
