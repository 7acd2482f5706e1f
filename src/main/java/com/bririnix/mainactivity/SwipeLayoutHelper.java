/*
 * Static helpers for swipe navigation setup and login checks. configureSwipeContainer makes two
 * passes over the container's panels, each time picking the first of center, left and right whose
 * openness equals a target value and refreshing the layout afterwards. The fully open panel gets
 * the inbox swipe flag, and the fully closed one gets the peek fraction. hasAnyLoggedInAccount
 * reports whether an active session or, under an experiment, a stored logged-in account exists.
 */
package com.bririnix.mainactivity;

import android.content.Context;

import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.util.device.DeviceUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.swipenavigation.SwipeNavigationContainer;

public final class SwipeLayoutHelper {

    public static void configureSwipeContainer(Context context, SwipeNavigationContainer swipeNavigationContainer) {
        // Inbox swipe stays on except on tablets with the deeplinking experiment enabled.
        boolean inboxSwipeEnabled = true;
        int primaryPanelIndex = 0;
        float tabletPeekFraction = 0.0f;
        boolean isTablet = DeviceUtils.isTablet(context);
        if (isTablet && AccessExperiments.directAppDeeplinkingEnabled.get().booleanValue()) {
            inboxSwipeEnabled = false;
        }
        // A fully open center panel cannot have swipe turned off, so the assertion fails when the
        // flag is false; the side panels are not examined in that case.
        if (swipeNavigationContainer.centerPanel.openness == 1.0f) {
            Assertions.check(inboxSwipeEnabled, "No support for disabling center panel");
        } else if (swipeNavigationContainer.leftPanel != null && swipeNavigationContainer.leftPanel.openness == 1.0f) {
            swipeNavigationContainer.leftPanel.gutterEnabled = inboxSwipeEnabled;
            // setVisibility gets 4, which is View.INVISIBLE, when swipe is off, or the 0 held in
            // primaryPanelIndex, which is View.VISIBLE, otherwise; the gutter follows the same
            // flag.
            swipeNavigationContainer.leftPanel.view.setVisibility(!inboxSwipeEnabled ? 4 : primaryPanelIndex);
        } else if (swipeNavigationContainer.rightPanel != null && swipeNavigationContainer.rightPanel.openness == 1.0f) {
            swipeNavigationContainer.rightPanel.gutterEnabled = inboxSwipeEnabled;
            swipeNavigationContainer.rightPanel.view.setVisibility(!inboxSwipeEnabled ? 4 : primaryPanelIndex);
        }
        swipeNavigationContainer.refreshLayout();

        if (isTablet && AccessExperiments.directAppDeeplinkGestureEnabled.peek().booleanValue()) {
            // Example: on a tablet with the gesture experiment on, the closed panel peeks by a
            // quarter; on phones the peek stays 0.
            tabletPeekFraction = 0.25f;
        }
        if (swipeNavigationContainer.centerPanel.openness == 0.0f) {
            swipeNavigationContainer.centerPanel.peekFraction = tabletPeekFraction;
        } else if (swipeNavigationContainer.leftPanel != null && swipeNavigationContainer.leftPanel.openness == 0.0f) {
            swipeNavigationContainer.leftPanel.peekFraction = tabletPeekFraction;
        } else if (swipeNavigationContainer.rightPanel != null && swipeNavigationContainer.rightPanel.openness == 0.0f) {
            swipeNavigationContainer.rightPanel.peekFraction = tabletPeekFraction;
        }
        swipeNavigationContainer.refreshLayout();
    }

    public static boolean hasAnyLoggedInAccount() {
        // Stored logins count only when this experiment is on, while an active session counts
        // either way; with the flag off and no session, stored accounts still give false.
        boolean hasNonActiveLoggedInAccount = AccessExperiments.loggedInAccountCheck.peek().booleanValue()
                && !OneTapLoginStore.getInstance().getLoggedInAccounts().isEmpty();
        return UserSessionManager.instance.isLoggedIn() || hasNonActiveLoggedInAccount;
    }
}
