/*
 * Reacts to swipe navigation by choosing which tab holder is active: a positive position picks the
 * direct holder, a negative one the camera holder, and zero the current main tab. When the choice
 * changes, it pauses the old holder, attaches the new one on first use, flushes its transactions
 * and resumes it. It then hands the positions to launcher helpers for fragment visibility, logging
 * and the swipe gutter. Swipe start and end are forwarded as camera swipe progress, with a flag
 * that marks the end.
 */
package com.bririnix.mainactivity;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.swipenavigation.SwipeNavigationListener;
import com.dalnera.ui.swipenavigation.SwipeVisibilityCurve;
import com.dalnera.util.creation.source.CreationSource;

final class SwipeTransitionListener implements SwipeNavigationListener {
  final MainActivity activity;
  final SwipeVisibilityCurve swipeListener;

  SwipeTransitionListener(MainActivity activity, SwipeVisibilityCurve swipeListener) {
    this.activity = activity;
    this.swipeListener = swipeListener;
  }

  @Override
  public final void onSwipePositionChanged(float position, float startPosition, float targetPosition, int swipeState,
      String reason, CreationSource creationSource, String entryPoint) {
    // Rounded, so positions from -0.5 up to just under 0.5 store 0; Math.round(0.5f) is 1 and
    // Math.round(-0.5f) is 0.
    this.activity.swipePosition = Math.round(position);
    
    TabHostManager tabHostManager = this.activity.tabHostManager;
    TabHolder tabHolder = null;
    
    // Each branch fires only when its target is not already selected, so a swipe held on one side
    // switches holders once.
    if (position > 0.0f && tabHostManager.selectedTab != tabHostManager.directTab) {
      tabHolder = tabHostManager.directTab;
    } else if (position < 0.0f && tabHostManager.selectedTab != tabHostManager.cameraTab) {
      tabHolder = tabHostManager.cameraTab;
    } else if (position == 0.0f && tabHostManager.selectedTab != tabHostManager.currentTab) {
      tabHolder = tabHostManager.currentTab;
    }

    if (tabHolder != null) {
      tabHostManager.selectedTab.controller.dispatchPause();

      // hidden is set after the first attachHost, so attach and onTabSelected happen once per
      // holder.
      if (!tabHolder.hidden) {
        tabHolder.controller.attachHost(null);
        tabHolder.hidden = true;
        tabHostManager.tabListener.onTabSelected(tabHolder);
      }

      // Flushes transactions queued on the holder's manager before it is resumed.
      tabHolder.controller.getSupportFragmentManager().executePendingTransactions();
      tabHolder.controller.dispatchResume();

      // The switch is refused while a fragment is launching an activity; TabHostCallback sets the
      // flag only for the duration of that launch.
      boolean canSelect = !tabHostManager.isStartingActivityForResult;
      if (canSelect) {
        tabHostManager.selectedTab = tabHolder;
      } else {
        throw new IllegalArgumentException();
      }
    }

    // swipeContainer still holds the previous position here, so this call must come before the
    // assignment below.
    MainActivityLauncher.updateFragmentVisibility(
        this.activity.tabHostManager.selectedTab.controller.getSupportFragmentManager(), this.activity.swipeContainer, position, startPosition,
        targetPosition, this.activity.quickCaptureFragment, this.activity.directInboxFragment, reason, this.activity.swipeState);
    this.activity.swipeContainer = position;
    // Extra swipe navigation logging runs only when the experiment flag is on.
    if (AccessExperiments.swipeNavigationLoggingFixEnabled.get().booleanValue()) {
      MainActivityLauncher.onSwipeNavigationChanged(this.activity.tabHostManager.selectedTab.controller.getSupportFragmentManager(),
          this.activity.quickCaptureFragment, this.activity.directInboxFragment, this.activity.swipeState);
    }
    MainActivityLauncher.updateSwipeGutter(swipeState, targetPosition, this.activity.statusBarHelper,
        this.activity.tabBar, this.activity, this.activity.userSession, this.activity.analyticsModule);
  }

  @Override
  public final void onSwipeStart(float position, String reason) {
    MainActivityLauncher.onCameraSwipeProgress(position, reason, false);
  }

  @Override
  public final void onSwipeEnd(float position, String reason) { MainActivityLauncher.onCameraSwipeProgress(position, reason, true); }
}
