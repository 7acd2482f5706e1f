/*
 * Opens the reel viewer for an archived reel once the reveal transition finishes. onRevealComplete
 * builds launch arguments from the owning ArchiveReelFragment's archive data, user and start
 * position. An experiment flag then picks how the viewer opens: as a transparent modal activity,
 * or as a fragment pushed onto the back stack. The modal path also stores a new
 * CalendarFocusController on the fragment. Completion and cancellation both end by making the
 * stored view visible again.
 */
package com.bririnix.reels.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.ui.CalendarFocusController;
import com.bririnix.reels.ui.TransitionListener;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.navigation.MediaNavigationFactory;

public final class ArchiveActionCallback implements TransitionListener {
    /**
     * Set to VISIBLE in both onRevealComplete and onRevealCancelled, so the view reappears however
     * the reveal ends.
     */
    final View view;
    final ArchiveReelFragment outerFragment;
    final ReelViewerAnimator callback;
    final CachedReel reel;

    public ArchiveActionCallback(ArchiveReelFragment user, CachedReel reel, View view, ReelViewerAnimator callback) {
        this.outerFragment = user;
        this.reel = reel;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onRevealComplete(String reelId) {
        // Tray arguments combine the archive owner id, the reel to open and the fragment's user.
        ReelTrayArgs reelTrayArgs = new ReelTrayArgs(outerFragment.archiveData.ownerId, reel.id,
                outerFragment.user);

        ReelLaunchBuilder reelLaunchBuilder = new ReelLaunchBuilder().setTrayArgs(reelTrayArgs);
        // The viewer starts at the fragment's startPosition, with the source fixed to ARCHIVE and
        // sourceIndex fixed at 0.
        reelLaunchBuilder.source = FeedSource.ARCHIVE;
        reelLaunchBuilder.startIndex = outerFragment.startPosition;
        reelLaunchBuilder.userId = outerFragment.user.userId;
        reelLaunchBuilder.sourceIndex = 0;
        if (AccessExperiments.storiesViewerModalActivityEnabled.getValue().booleanValue()) {
            ArchiveReelFragment source1 = outerFragment;
            ReelViewerAnimator source2 = callback;
            // The controller is stored on the fragment before its focusView is read, so the
            // fragment and the launched viewer refer to the same controller.
            source1.calendarFocusController = new CalendarFocusController(source1.userSession, source1.archiveData, source1);
            reelLaunchBuilder.focusView = source1.calendarFocusController.focusView;
            // The animator's token goes into the launch arguments only on the modal path.
            reelLaunchBuilder.token = source2.token;
            TransparentModalRequest request = new TransparentModalRequest
                    (TransparentModalActivity.class, "reel_viewer", reelLaunchBuilder.build(),
                            source1.getActivity(), source1.user.userId);
            request.modalType = ModalActivity.DEFAULT;
            request.show(source1.getContext());
        } else {
            ArchiveReelFragment source = outerFragment;
            // Fallback path: the same launch arguments become a reel viewer fragment, pushed onto
            // the host fragment's back stack.
            Fragment reelFragment =
                    MediaNavigationFactory.instance.createReelViewerFragment(reelLaunchBuilder.build());
            BackStackRequest backStackRequest = new BackStackRequest(source.getFragmentManager());
            backStackRequest.fragment = reelFragment;
            backStackRequest.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
        // Runs after either launch path has been started.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onRevealCancelled() {
        view.setVisibility(View.VISIBLE);
    }
}
