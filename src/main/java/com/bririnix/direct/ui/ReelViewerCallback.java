/*
 * Transition listener for the reel reveal started by OpenReelViewerRunnable. When the reveal
 * completes while the fragment is still resumed, it builds a reel viewer fragment starting at
 * position and pushes it on the presenter's fragment manager; otherwise, and on cancel, it tells
 * the presenter's stateListener, if set, with an unknown load source.
 */
package com.bririnix.direct.ui;

import android.support.v4.app.Fragment;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.ui.TransitionListener;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.UUID;

final class ReelViewerCallback implements TransitionListener {
    final DirectReelPresenter controller;
    final ReelTrayArgs reelBundle;
    final int position;

    ReelViewerCallback(DirectReelPresenter controller, ReelTrayArgs reelBundle, int position) {
        this.controller = controller;
        this.reelBundle = reelBundle;
        this.position = position;
    }

    @Override
    public final void onRevealCancelled() {
        if (this.controller.stateListener != null) {
            this.controller.stateListener.onViewerDismissed(ReelLoadSource.UNKNOWN);
        }
    }

    @Override
    public final void onRevealComplete(String mediaId) {
        // A fragment that is no longer resumed is handled as a cancel, so the viewer is not pushed
        // onto a screen that is no longer in front.
        if (!this.controller.fragment.isResumed()) {
            onRevealCancelled();
            return;
        }
        MediaNavigationFactory navigationFactory = MediaNavigationFactory.instance;
        ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(this.reelBundle);
        builder.source = FeedSource.DIRECT_STORY_RESHARE;
        // Each viewer launch gets a fresh random UUID as its session id.
        builder.viewerSessionId = UUID.randomUUID().toString();
        builder.userId = this.controller.session.userId;
        builder.startIndex = this.position;
        Fragment fragment = navigationFactory.createReelViewerFragment(builder.build());
        BackStackRequest request = new BackStackRequest(this.controller.activity);
        request.fragment = fragment;
        // Every reel viewer push from here uses this fixed back stack name.
        request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        request.commit(BackStackTransition.PUSH);
    }

    @Override
    public final void onProgress(float progress) {
    }
}
