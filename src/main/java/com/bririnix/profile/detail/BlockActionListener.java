/*
 * Reacts to the outcome of a block or unblock request from the profile menu. Only success does
 * anything: it flags the session's newsfeed for refresh and records a report event and an
 * analytics action through the owning ProfileMenuBuilder.
 */
package com.bririnix.profile.detail;

import com.bririnix.newsfeed.store.NewsfeedStore;
import com.dalnera.user.follow.FollowActionCallback;
import com.dalnera.util.report.ReportAction;
import com.dalnera.util.report.ReportLogger;

final class BlockActionListener implements FollowActionCallback {
    final ProfileMenuBuilder controller;

    BlockActionListener(ProfileMenuBuilder controller) {
        this.controller = controller;
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void onRequestFinish() {
    }

    @Override
    public final void onRequestSuccess() {
        NewsfeedStore.getInstance(controller.session).needsRefresh = true;

        ReportLogger.log(controller.baseFragment.getActivity(), controller.analyticsLogger, controller.user, controller.session.user, ReportAction.ACTION_BLOCK_UNBLOCK_USER);
        // The label is chosen from user.isBlocked as it stands when success arrives.
        String action = controller.user.isBlocked ? "block" : "unblock";
        controller.logAction(action);
    }

    @Override
    public final void onRequestFail() {
    }
}
