/*
 * Finishes opening the reel viewer after its reveal animation. A cancelled reveal, or a fragment
 * no longer resumed, restarts the item's pulse. A completed reveal launches the viewer with the
 * collected reels, the chosen reel id and launch details. A flag from AccessExperiments decides
 * whether the viewer starts as a transparent modal activity or as a fragment pushed on the back
 * stack.
 */
package com.bririnix.explore.hashtag;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.TransitionListener;
import com.bririnix.reels.ui.TrayPresenter;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.List;

final class ReelViewerCallback implements TransitionListener {
    final ExploreReelController owner;
    /**
     * Holds the CachedReel objects collected by ReelOpenListener, not raw id strings.
     */
    final List reelIds;
    final long startTimeMs;
    final boolean fromTap;
    final ReelViewerAnimator viewer;
    final RecyclerView recyclerView;
    final ReelItemView viewHolder;

    ReelViewerCallback(ExploreReelController controller, List list,
            long startTimeMs, boolean fromTap,
            ReelViewerAnimator viewer, RecyclerView recyclerView, ReelItemView viewHolder) {
        this.owner = controller;
        this.reelIds = list;
        this.startTimeMs = startTimeMs;
        this.fromTap = fromTap;
        this.viewer = viewer;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onRevealCancelled() {
        // ReelOpenListener stopped the pulse before the reveal, so it is restarted when the reveal
        // does not finish.
        viewHolder.startPulse();
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onRevealComplete(String reelId) {
        // If the fragment is paused by the time the reveal ends, nothing is launched and the item
        // goes back to pulsing.
        if (!owner.fragment.isResumed()) {
            viewHolder.startPulse();
            return;
        }

        ReelTrayArgs args = new ReelTrayArgs(this.reelIds, reelId, owner.userSession);
        ReelLaunchBuilder launchBuilder = new ReelLaunchBuilder().setTrayArgs(args);
        launchBuilder.source = FeedSource.EXPLORE;
        // The rank token comes from the controller's AnalyticsTracker, the same source used for
        // the explore_home_click event.
        launchBuilder.rankToken = owner.analytics.getRankToken();
        launchBuilder.startTimeMs = startTimeMs;
        launchBuilder.fromTap = fromTap;

        if (AccessExperiments.storiesViewerModalActivityEnabled.get()) {
            ExploreReelController controller = owner;
            ReelViewerAnimator animator = viewer;
            RecyclerView rv = recyclerView;

            // The presenter is created once and cached on the controller, which clears it in
            // onDestroyView. Its tray view goes to the launch builder along with the animator's
            // token.
            if (controller.presenter == null) {
                controller.presenter = new TrayPresenter(rv, null);
            }
            launchBuilder.trayView = controller.presenter.trayView;
            launchBuilder.token = animator.token;
            TransparentModalRequest request = new TransparentModalRequest(TransparentModalActivity.class, "reel_viewer",
                    launchBuilder.build(), controller.fragment.getActivity(), controller.userSession.userId);
            request.animation = ModalActivity.DEFAULT_MODAL;
            request.launch(controller.fragment.getContext());
        } else {
            ExploreReelController controller = owner;
            // Without the modal flag, the viewer is a fragment built from the same launch
            // arguments and committed to the fragment manager's back stack.
            Fragment reelViewerFragment = MediaNavigationFactory.instance.createReelViewerFragment(launchBuilder.build());
            BackStackRequest request = new BackStackRequest(controller.fragment.getFragmentManager());
            request.fragment = reelViewerFragment;
            request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
            request.commit(BackStackTransition.DEFAULT);
        }
    }
}
