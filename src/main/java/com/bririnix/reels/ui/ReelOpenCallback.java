/*
 * Finishes opening a reel after the avatar reveal animation. A cancelled reveal, or one that
 * completes after the opener fragment stopped being resumed, shows the avatar again and restarts
 * the load with LOAD_OTHER_REEL. Otherwise it builds the viewer's launch arguments with a fresh
 * viewer session id, then chooses how to open. With a TrayCallback the viewer opens as a
 * transparent modal activity carrying the tray and animator tokens. Without one it pushes a viewer
 * fragment on the controller's back stack and stops the opener's load.
 */
package com.bririnix.reels.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.UUID;

public final class ReelOpenCallback implements TransitionListener {
    final ReelScrollController controller;
    final ReelTrayArgs trayItem;
    final FeedSource reelState;
    final long startTime;
    final boolean fromStart;
    final TrayCallback callback;
    final ReelViewerAnimator transition;
    final CircularImageView avatarView;
    final AnalyticsSession listener;

    public ReelOpenCallback(ReelScrollController controller, ReelTrayArgs trayItem, FeedSource reelState, long startTime, boolean fromStart, TrayCallback callback, ReelViewerAnimator transition, CircularImageView avatarView, AnalyticsSession listener) {
        this.controller = controller;
        this.trayItem = trayItem;
        this.reelState = reelState;
        this.startTime = startTime;
        this.fromStart = fromStart;
        this.callback = callback;
        this.transition = transition;
        this.avatarView = avatarView;
        this.listener = listener;
    }

    @Override
    public void onProgress(float percent) {
        //NoOp
    }

    @Override
    public void onRevealCancelled() {
        avatarView.setVisibility(View.VISIBLE);
        // The load is restarted on whatever binder the controller currently holds.
        controller.scrollCallback.load(ReelLoadSource.LOAD_OTHER_REEL);
    }

    @Override
    public void onRevealComplete(String cursor) {
        // The reveal can finish after the user has left the opener. That case is handled exactly
        // like a cancelled reveal.
        if (!controller.fragment.isResumed()) {
            onRevealCancelled();
        } else {
            ReelLaunchBuilder launchBuilder = new ReelLaunchBuilder().setTrayArgs(trayItem);
            launchBuilder.source = reelState;
            // Each open gets a new random viewer session id.
            launchBuilder.viewerSessionId = UUID.randomUUID().toString();
            launchBuilder.userId = controller.session.userId;
            launchBuilder.startTimeMs = startTime;
            launchBuilder.fromStart = fromStart;
            if (this.callback != null) {
                ReelScrollController scrollController = controller;
                TrayCallback trayCallback = this.callback;
                ReelViewerAnimator animator = this.transition;
                // The tokens link the modal viewer to the tray and to the running animation. The
                // avatar is not made visible again in this branch.
                launchBuilder.trayToken = trayCallback.trayToken;
                launchBuilder.token = animator.token;
                TransparentModalRequest modalRequest = new TransparentModalRequest(TransparentModalActivity.class,
                        "reel_viewer", launchBuilder.build(), (Activity) scrollController.fragment.getContext(), scrollController.session.userId);
                modalRequest.flags = ModalActivity.DEFAULT_FLAGS;
                modalRequest.start(scrollController.fragment.getContext());
            } else {
                ReelScrollController scrollController = controller;
                View view = this.avatarView;
                AnalyticsSession listenerRef = this.listener;
                view.setVisibility(View.VISIBLE);
                // In the fragment path the avatar is shown again before the viewer fragment is
                // pushed.
                Fragment fragment = MediaNavigationFactory.instance.createReelViewerFragment(launchBuilder.build());
                BackStackRequest request = new BackStackRequest(scrollController.fragmentManager);
                request.fragment = fragment;
                request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
                request.analyticsSession = listenerRef;
                // The decorator is the one set by the search rows' startReelLoad. It is null for
                // every other way of opening.
                request.eventDecorator = scrollController.eventDecorator;
                request.commit(BackStackTransition.PUSH);
                // The viewer pushed over it pauses the opener: its load ends, so that a later tap
                // (on a screen that no scroll ends it on) starts a new one.
                scrollController.scrollCallback.stop(ReelLoadSource.PAUSE);
            }
        }
    }
}
