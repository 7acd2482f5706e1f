/*
 * Drives the main activity's side panels as the user swipes. onSwipeProgress records the rounded
 * offset and loads the inbox fragment when the right panel shows, or the quick capture fragment
 * when the left panel does. It passes any creation target and entry point to the capture fragment,
 * updates fragment visibility, optionally logs navigation, stores the new progress and updates the
 * gutter. The camera callbacks hand off to the launcher, passing false while swiping and true at
 * the end.
 */
package com.bririnix.mainactivity;

import com.dalnera.creation.capture.quickcapture.state.CaptureStateHolder;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.swipenavigation.SwipeNavigationCallbacks;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.swipenavigation.SwipeVisibilityCurve;
import com.dalnera.util.creation.model.CreationTarget;

final class SwipeNavigationListener implements SwipeNavigationCallbacks {
    final MainTabActivity activity;

    SwipeNavigationListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeProgress(float openFraction, float velocity, float peekFraction, int edgeFlags, String entryPoint
        , CreationTarget creationCallbacks, String syncConfig) {
        android.support.v4.app.FragmentManager transactionBuilder;
        // Math.round gives the nearest whole offset, so 0.4 becomes 0 and 0.5 or 0.6 becomes 1.
        activity.currentSwipeOffset = Math.round(openFraction);
        SwipeVisibilityCurve panel = activity.swipeController.calculator;
        transactionBuilder = ((android.support.v4.app.FragmentActivity) activity.getCurrentActivity()).getSupportFragmentManager();
        // Right visibility is tested first, so when both sides report some visibility only the
        // inbox branch runs on this tick.
        if (panel.getRightVisibility(openFraction) > 0.0F) {
            // Unlike the capture branch, this has no null guard, so the lookup repeats on every
            // tick with right visibility.
            activity.directInboxFragment = (BaseListFragment) MainTabActivity.getOrCreateFragment(activity, new DirectInboxFactory(this), "MainTabActivity.direct_inbox_fragment", activity.directInboxContainer);
            // Running pending transactions now attaches the fragment before visibility is updated
            // below.
            transactionBuilder.executePendingTransactions();
        } else if (panel.getLeftVisibility(openFraction) > 0.0F) {
            // The null check limits capture setup and wiring to the first tick on which the left
            // panel shows.
            if (activity.quickCaptureFragment == null) {
                activity.quickCaptureFragment = (QuickCaptureFragment) MainTabActivity.getOrCreateFragment(activity, new QuickCaptureFactory(this), "MainTabActivity.quick_capture_fragment", activity.quickCaptureContainer);
                QuickCaptureFragment quickCaptureFragment = activity.quickCaptureFragment;
                SwipeNavigationState swipeNavigationController = activity.swipeController;
                CaptureStateHolder badgeNavigator = activity.badgeNavigator;
                // Swipe state and capture state are assigned before executePendingTransactions, so
                // they are in place when the add transaction is carried out.
                quickCaptureFragment.swipeController = swipeNavigationController;
                quickCaptureFragment.captureStateHolder = badgeNavigator;
                transactionBuilder.executePendingTransactions();
                // Set only after the transactions run; it assumes the fragment's controller exists
                // by then.
                activity.quickCaptureFragment.quickCaptureController.badgeHost = activity.badgeHost;
                activity.quickCaptureContainer.setBackground(null);
            }
            // A live controller receives the target directly; otherwise it is stored on the
            // fragment field.
            if (creationCallbacks != null && activity.quickCaptureFragment != null) {
                QuickCaptureFragment quickCaptureFragment = activity.quickCaptureFragment;
                if (quickCaptureFragment.quickCaptureController != null) {
                    CameraSession cameraSession = quickCaptureFragment.quickCaptureController;
                    if (creationCallbacks != null) {
                        CreationTarget value = creationCallbacks;
                        cameraSession.setCreationTarget(value);
                    }
                } else {
                    quickCaptureFragment.creationCallbacks = creationCallbacks;
                }
            }
            // The entry point follows the same rule: it goes to the live controller, or is stored
            // on the fragment when there is none.
            if (syncConfig != null && activity.quickCaptureFragment != null) {
                QuickCaptureFragment quickCaptureFragment = activity.quickCaptureFragment;
                if (quickCaptureFragment.quickCaptureController != null) {
                    quickCaptureFragment.quickCaptureController.setEntryPoint(syncConfig);
                } else {
                    quickCaptureFragment.entryPoint = syncConfig;
                }
            }
        }
        // Visibility is worked out from the previous and the new progress, so lastSwipeProgress
        // must be updated only after this call.
        MainActivityLauncher.updateFragmentVisibility(transactionBuilder, activity.lastSwipeProgress, openFraction, velocity, peekFraction, activity.quickCaptureFragment, activity.directInboxFragment, entryPoint, activity.swipeController);
        // Navigation change logging runs only while this experiment flag is on, and after
        // visibility has been updated.
        if (AccessExperiments.swipeNavigationLoggingFixEnabled.get().booleanValue()) {
            MainActivityLauncher.onSwipeNavigationChanged(transactionBuilder, activity.quickCaptureFragment, activity.directInboxFragment, activity.swipeController);
        }
        // Kept as the previous progress for the next tick's comparison.
        activity.lastSwipeProgress = openFraction;
        MainActivityLauncher.updateSwipeGutter(edgeFlags, peekFraction, activity.gutterFraction, activity.selectedTab, activity, activity.userSession, activity.gutterView);
    }

    @Override
    public final void onCameraSwipeProgress(float openFraction, String entryPoint) {
        // false marks an in-progress camera swipe; the end callback below passes true.
        MainActivityLauncher.onCameraSwipeProgress(openFraction, entryPoint, false);
    }

    @Override
    public final void onCameraSwipeEnd(float openFraction, String entryPoint) {
        MainActivityLauncher.onCameraSwipeProgress(openFraction, entryPoint, true);
    }
}
