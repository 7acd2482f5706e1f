package com.bririnix.archive.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.TransitionListener;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.List;

/**
 * Opens the story viewer over the archive grid once a tapped tile has grown into it: the viewer
 * pages through the grid's reels from the tapped item (startIndex, its place in its reel). The
 * tile, hidden during the reveal, shows again when the viewer is launched or the reveal is
 * cancelled.
 */
public final class ReelRevealCallback implements TransitionListener {
    final ArchiveGridFragment fragment;
    final List<CachedReel> reels;
    final int startIndex;
    final ReelViewerAnimator animator;
    final View tile;

    public ReelRevealCallback(ArchiveGridFragment fragment, List<CachedReel> reels, int startIndex, ReelViewerAnimator animator, View tile) {
        this.fragment = fragment;
        this.reels = reels;
        this.startIndex = startIndex;
        this.animator = animator;
        this.tile = tile;
    }

    @Override
    public final void onRevealComplete(String reelId) {
        ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(new ReelTrayArgs(this.reels, reelId, this.fragment.userSession));
        builder.source = FeedSource.ARCHIVE;
        builder.initialItemId = ReelCache.getInstance(this.fragment.userSession).reels.get(reelId).getItems().get(this.startIndex).id;
        builder.userId = this.fragment.userSession.userId;
        builder.sourceIndex = 0;
        builder.token = this.animator.token;
        Fragment viewer = MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
        // The viewer covers the screen that holds the grid: a tab's grid (ArchiveTabbedFragment) is its parent's.
        Fragment screen = this.fragment.getParentFragment() != null ? this.fragment.getParentFragment() : this.fragment;
        BackStackRequest request = new BackStackRequest(screen.getFragmentManager());
        request.fragment = viewer;
        request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        request.commit(BackStackTransition.DEFAULT);
        this.tile.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onRevealCancelled() {
        this.tile.setVisibility(View.VISIBLE);
    }
}
