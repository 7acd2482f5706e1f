/*
 * Coordinates what happens when the server demands a checkpoint. A challenge goes either to a
 * native flow, where ChallengeRequests fetches it and ChallengeCallback launches a React screen,
 * or to a web-view activity. Two flags, requestInFlight and webViewShowing, let at most one fetch
 * or checkpoint screen be active at a time. WebViewLifecycleCallbacks keeps isForeground current
 * and clears webViewShowing when the web activity is destroyed.
 */
package com.dalnera.util.checkpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririnix.locale.LocaleUtils;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.util.checkpoint.data.CheckpointInfo;

import java.net.CookieHandler;
import java.util.Map;

public final class ChallengeManager {
    /**
     * Updated by WebViewLifecycleCallbacks on every activity resume and pause. Screens are only
     * launched while it is true.
     */
    boolean isForeground = false;
    /**
     * Set while the native challenge fetch runs; ChallengeCallback clears it on both success and
     * failure.
     */
    boolean requestInFlight = false;
    public static ChallengeManager instance;
    /**
     * Set once a web or React checkpoint has launched. Only onWebViewDismissed clears it.
     */
    boolean webViewShowing = false;

    public ChallengeManager() {
        ActivityLifecycleDispatcher.instance.register(new WebViewLifecycleCallbacks(this));
    }

    /**
     * Calls made while a fetch is pending or a checkpoint is showing are dropped, not queued. For
     * an apiPath like "/api/challenge/123/abc/", the substring from "challenge/" splits into
     * ["challenge","123","abc"], since split drops trailing empties. That stores id "123" and
     * nonce "abc". With fewer parts the previously stored ids stay in place.
     */
    public final synchronized void handleChallenge(Context context, CookieHandler cookieHandler, CheckpointInfo challengeInfo) {
        if (!this.requestInFlight && !this.webViewShowing) {
            if (challengeInfo.useNativeFlow) {
                this.requestInFlight = true;
                ChallengeCallback callback = new ChallengeCallback(this, context, cookieHandler, challengeInfo);
                String checkpointUrl = challengeInfo.apiPath;
                int index = checkpointUrl.indexOf("challenge/");
                if (index >= 0) {
                    String[] checkpointParts = checkpointUrl.substring(index).split("/");
                    if (checkpointParts.length >= 3) {
                        ChallengeRequests.challengeId = checkpointParts[1];
                        ChallengeRequests.challengeNonce = checkpointParts[2];
                    }
                }
                ChallengeRequests.fetchChallenge(context, callback);
            } else {
                openWebViewChallenge(context, cookieHandler, challengeInfo);
            }
        }
    }

    /**
     * Does nothing when the app is in the background, a checkpoint is already showing, or no URL
     * is given. In those cases webViewShowing stays false, so a later challenge can try again. A
     * locked challenge makes the page non-dismissable.
     */
    final void openWebViewChallenge(Context context, CookieHandler cookieHandler, CheckpointInfo challengeInfo) {
        if (this.isForeground && !this.webViewShowing && !TextUtils.isEmpty(challengeInfo.url)) {
            this.webViewShowing = true;
            UserSessionManager sessionManager = PersistentCookieStore.fromCookieHandler(cookieHandler);
            // A logged-out session yields a null user id for the web activity.
            String userId = sessionManager.isLoggedIn() ? UserSessionProvider.getUserSession(sessionManager).userId : null;
            SimpleWebViewConfigBuilder configBuilder = new SimpleWebViewConfigBuilder(challengeInfo.url);
            configBuilder.dismissable = !challengeInfo.lock;
            configBuilder.checkpointMode = true;
            configBuilder.extras = challengeInfo.extras;
            Intent intent = SimpleWebViewActivity.createIntent(context, userId, new SimpleWebViewConfig(configBuilder));
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            IntentLauncher.instance.launch(intent, context);
        }
    }

    public final synchronized void onWebViewDismissed() {
        this.webViewShowing = false;
    }

    /**
     * The value passed as challengeId is sent under the prop key "userId"; ChallengeCallback
     * passes the response's userId here. When the app is in the background nothing launches and
     * the flags are unchanged.
     */
    public final synchronized void launchReactCheckpoint(Context context, UserSessionManager sessionManager, String screenName, String challengeId, Map<String, String> screenData) {
        Bundle bundleScreenData = new Bundle();
        for (String key : screenData.keySet()) {
            bundleScreenData.putString(key, screenData.get(key));
        }
        Bundle props = new Bundle();
        props.putString("screenName", screenName);
        props.putBundle("screenData", bundleScreenData);
        props.putString("countryCode", LocaleUtils.getCurrentLocale().getCountry());
        props.putString("userId", challengeId);
        if (this.isForeground) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            boolean launched = ReactPlugin.getInstance().newReactNativeLauncher(sessionManager, "CheckpointApp").setIntentFlags(Integer.valueOf(335544320)).setInitialProps(props).setModal(true).launch(context);
            // Only a successful launch marks a checkpoint as showing, and an earlier true value is
            // never reset here.
            this.webViewShowing = this.webViewShowing || launched;
        }
    }
}
