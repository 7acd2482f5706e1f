/*
 * Reacts to the sent-for-approval notification that ApprovalNotificationTask shows. Dismissing
 * does nothing. showNotification logs a notification entry point and pushes the promotions
 * fragment onto the current activity's back stack.
 */
package com.dalnera.business.insights;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.notifications.inapp.InAppNotificationListener;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.business.analytics.loggers.AdsManagerLogger;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;

final class SentForApprovalListener implements InAppNotificationListener {
    final ApprovalNotificationTask task;

    SentForApprovalListener(ApprovalNotificationTask approvalNotificationTask) {
        this.task = approvalNotificationTask;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void showNotification(Context context) {
        // The activity comes from the notification manager's tracker, and the Context parameter is
        // not used.
        FragmentManager activity = InAppNotificationManager.getInstance().getActivityTracker().getCurrentActivity();
        AdsManagerLogger.logAdsTapEntryPoint("notification");
        BackStackRequest backStackRequest = new BackStackRequest(activity);
        // The log and the fragment both use "notification" as the entry point.
        backStackRequest.fragment = BusinessFragmentFactory.getInstance().newPromotionsFragment("notification");
        backStackRequest.commit(BackStackTransition.PUSH);
    }
}
