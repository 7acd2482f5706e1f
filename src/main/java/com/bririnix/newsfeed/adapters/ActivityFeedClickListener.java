/*
 * Handles a tap on the business conversion reminder by opening the activity_feed business fragment
 * on the back stack of the presenter held in the adapter's listener field. Before opening it, the
 * presenter records the user's current account type. Two Logger.a calls wrap the work, and the
 * second is given the id returned by the first.
 */
package com.bririnix.newsfeed.adapters;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;

final class ActivityFeedClickListener implements View.OnClickListener {
    final BusinessConversionReminderAdapter adapter;

    ActivityFeedClickListener(BusinessConversionReminderAdapter businessConversionReminderAdapter) {
        this.adapter = businessConversionReminderAdapter;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1979307745);
        FeedReminderPresenter feedReminderPresenter = this.adapter.listener;
        // Records the account type as it is at tap time, before the new fragment is created or
        // shown.
        feedReminderPresenter.previousAccountType = feedReminderPresenter.userSession.user.getAccountType();
        Fragment fragment = BusinessFragmentFactory.getInstance().createFragment("activity_feed", null, 0);
        // The presenter's fragment becomes the target, with request code 0, so the new fragment
        // can reach back to it.
        fragment.setTargetFragment(feedReminderPresenter.fragment, 0);
        BusinessLogger.logStep("intro", "activity_feed");
        BackStackRequest backStackRequest = new BackStackRequest(feedReminderPresenter.fragmentManager);
        backStackRequest.fragment = fragment;
        backStackRequest.backStackName = "NewsfeedActivityDelegate.BACK_STACK_NAME";
        // The request is committed only after the fragment and back-stack name are set on it.
        backStackRequest.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1667047323, traceId);
    }
}
