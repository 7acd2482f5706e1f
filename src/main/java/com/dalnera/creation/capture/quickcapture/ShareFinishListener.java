/*
 * Final step of an exit: logs the navigation with the fragment's back stack depth and the action,
 * then hides the anchor view, finishes the activity and suppresses the closing transition.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.ui.animation.AnimationEndListener;

final class ShareFinishListener implements AnimationEndListener {
    final ShareExitAnimator state;
    final String action;

    ShareFinishListener(ShareExitAnimator state, String action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd() {
        NavigationLogger.instance.logNavigation(
                this.state.fragment,
                this.state.fragment.getFragmentManager().getBackStackEntryCount(),
                this.action,
                null);

        // The anchor view is made fully transparent before finishing, and
        // overridePendingTransition(0, 0) requests no window animation, so the animated exit is
        // the only transition shown.
        this.state.anchorView.setAlpha(0.0f);
        this.state.activity.finish();
        this.state.activity.overridePendingTransition(0, 0);
    }
}
