/*
 * Keeps ChallengeManager's view of the UI current from activity lifecycle events. Any activity
 * resuming or pausing sets or clears isForeground. Destroying the web checkpoint activity clears
 * webViewShowing, which re-enables handleChallenge.
 */
package com.dalnera.util.checkpoint;

import android.app.Activity;

import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleListener;

final class WebViewLifecycleCallbacks implements ActivityLifecycleListener {
    final ChallengeManager owner;

    WebViewLifecycleCallbacks(ChallengeManager challengeManager) {
        this.owner = challengeManager;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ChallengeManager challengeManager = this.owner;
        challengeManager.isForeground = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ChallengeManager challengeManager = this.owner;
        challengeManager.isForeground = false;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only a SimpleWebViewActivity being destroyed clears the flag; other activities closing
        // leave it set.
        if (this.owner.webViewShowing && (activity instanceof SimpleWebViewActivity)) {
            this.owner.onWebViewDismissed();
        }
    }
}
