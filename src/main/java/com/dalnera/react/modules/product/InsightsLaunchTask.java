/*
 * Opens the stories insights screen for the signed-in user over a date range, optionally focused
 * on one media item. run reads the user id from the activity's launch extras and looks up that
 * session. It records mediaId in InsightsMediaStore when present and starts BusinessFlowTracker.
 * It then builds an InsightsStoriesFragment whose arguments hold the user id plus the loader
 * arguments for the dates, and commits it to fragmentHost.
 */
package com.dalnera.react.modules.product;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.insights.BusinessLoaderFactory;
import com.dalnera.business.insights.InsightsStoriesFragment;
import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.business.insightsmedia.InsightsMediaStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

final class InsightsLaunchTask implements Runnable {
    final IgReactInsightsModule module;
    final String mediaId;
    final String startDate;
    final String endDate;
    final Activity activity;
    final FragmentManager fragmentHost;

    InsightsLaunchTask(IgReactInsightsModule module, String mediaId, String startDate, String endDate, Activity activity, FragmentManager fragmentHost) {
        this.module = module;
        this.mediaId = mediaId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.activity = activity;
        this.fragmentHost = fragmentHost;
    }

    @Override
    public final void run() {
        // The activity's intent must carry extras; getExtras returns null when there are none, and
        // this line would then throw.
        String userId = this.activity.getIntent().getExtras().getString("AuthHelper.USER_ID");
        UserSession session = UserSessionManager.instance.getSession(userId);
        FragmentManager fragmentActivity = this.fragmentHost;
        // A null mediaId skips setMediaId entirely rather than storing null.
        if (this.mediaId != null) {
            InsightsMediaStore.setMediaId(this.mediaId);
        }
        BusinessFlowTracker.start();
        Fragment fragment = new InsightsStoriesFragment();
        Bundle args = new Bundle();
        args.putString("AuthHelper.USER_ID", session.userId);
        fragment.setArguments(args);
        // Loader arguments are added to the same Bundle after setArguments, with endDate passed
        // before startDate, plus the fixed tag insightsV2_tag_stories.
        args.putAll(BusinessLoaderFactory.createArguments(this.endDate, this.startDate, "insightsV2_tag_stories"));
        BackStackRequest request = new BackStackRequest(fragmentActivity);
        request.fragment = fragment;
        request.commit(BackStackTransition.DEFAULT);
    }
}
