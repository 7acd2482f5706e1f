/*
 * Reacts to the reveal animation that opens a story tray item and, when the animation completes,
 * launches the reel viewer. The constructor captures what the launch needs from the tray
 * controller and the tap. onRevealComplete packs that into a ReelLaunchBuilder bundle. It then
 * either starts a transparent modal activity or pushes a viewer fragment on the back stack, as an
 * experiment flag chooses. The other callbacks only switch the tapped item's loading state.
 */
package com.bririnix.reels.ads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.ui.AlternateTrayCallback;
import com.bririnix.reels.ui.DefaultTrayCallback;
import com.bririnix.reels.ui.TransitionListener;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.List;

final class ReelOpenCallback implements TransitionListener {
    final FeedSource source;
    final String moduleName;
    /**
     * Start index handed to the viewer through builder.startIndex.
     */
    final long position;
    final boolean autoplay;
    final ReelViewerAnimator animator;
    final RecyclerView recyclerView;
    final ReelItemView itemView;
    final ReelTrayController controller;
    /**
     * Reels given to ReelTrayArgs; it is a raw List, so element types are not checked here.
     */
    final List reelList;

    ReelOpenCallback(ReelTrayController controller, List reelList, FeedSource source, String moduleName, long position, boolean autoplay, ReelViewerAnimator animator, RecyclerView recyclerView, ReelItemView itemView) {
        this.controller = controller;
        this.reelList = reelList;
        this.source = source;
        this.moduleName = moduleName;
        this.position = position;
        this.autoplay = autoplay;
        this.animator = animator;
        this.recyclerView = recyclerView;
        this.itemView = itemView;
    }

    @Override
    public final void onRevealCancelled() {
        // A cancelled reveal puts the item back into its loading state.
        this.itemView.showLoading();
    }

    @Override
    public final void onProgress(float progress) {
        // Called on each progress update; any progress hides the item's loading indicator.
        this.itemView.hideLoading();
    }

    @Override
    public final void onRevealComplete(String reelId) {
        // Only a resumed host launches the viewer; otherwise the item shows loading and nothing is
        // started, so a reveal that finishes while the screen is paused opens nothing.
        if(!this.controller.fragment.isResumed()) {
            this.itemView.showLoading();
        } else {
            ReelTrayArgs args = new ReelTrayArgs(this.reelList, reelId, this.controller.userSession);
            ReelLaunchBuilder builder = (new ReelLaunchBuilder()).setTrayArgs(args);
            builder.source = this.source;
            // The tray name comes from the tracker, not from the RecyclerView.
            builder.trayName = this.controller.reelActions.trayName;
            builder.moduleName = this.moduleName;
            // No ad item is attached to launches made from this callback.
            builder.adItem = null;
            builder.startIndex = this.position;
            builder.autoplay = this.autoplay;
            if(AccessExperiments.storiesViewerModalActivityEnabled.getValue().booleanValue()) {
                ReelTrayController trayController = this.controller;
                ReelViewerAnimator viewerAnimator = this.animator;
                RecyclerView trayView = this.recyclerView;
                // The tray callback is created once per controller, with the RecyclerView of the
                // first launch, and reused by later launches; the second flag picks its
                // implementation.
                if(trayController.tray == null) {
                    if(AccessExperiments.alternateTrayCallbackEnabled.getValue().booleanValue()) {
                        trayController.tray = new AlternateTrayCallback(trayView, null);
                    } else {
                        trayController.tray = new DefaultTrayCallback(trayView, null);
                    }
                }

                // The helper and token must be on the builder before build() below, because the
                // bundle is made from the builder's state at that point.
                builder.sharedHelper = trayController.tray.helper;
                builder.token = viewerAnimator.token;
                Class<TransparentModalActivity> activityClass = TransparentModalActivity.class;
                Bundle bundle = builder.build();
                // The request carries the launch bundle, the host activity and the session's user
                // id.
                TransparentModalRequest request = new TransparentModalRequest(activityClass, "reel_viewer", bundle, trayController.fragment.getActivity(), trayController.userSession.userId);
                request.modalStyle = ModalActivity.transparentModalStyle;
                request.start(trayController.fragment.getContext());
            } else {
                ReelTrayController trayController = this.controller;
                // Fragment path: the viewer fragment is made from the same bundle and pushed
                // through the host fragment's manager.
                Fragment fragment = MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
                BackStackRequest request = new BackStackRequest(trayController.fragment.getFragmentManager());
                request.fragment = fragment;
                request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
                request.commit(BackStackTransition.PUSH);
            }
        }
    }
}
