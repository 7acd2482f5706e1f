/*
 * Reacts to the end of the reel reveal that was started from a suggested user's row. A cancelled
 * reveal shows the avatar again. A completed reveal pushes a reel viewer fragment onto the back
 * stack with a slide transition, built from the reel list, the logger's session id, the start
 * index and the animate flag. If the host fragment is no longer resumed when the reveal completes,
 * the avatar is restored and no navigation happens.
 */
package com.bririnix.explore.people;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.ui.TransitionListener;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.user.recommended.adapter.RecommendedUserViewHolder;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.ArrayList;

final class ReelOpenListener implements TransitionListener {
    final boolean animate;
    final ExplorePeopleLogger owner;
    final long position;
    final ArrayList reelList;
    final RecommendedUserViewHolder viewHolder;

    ReelOpenListener(ExplorePeopleLogger explorePeopleLogger, ArrayList arrayList, long position, boolean animate, RecommendedUserViewHolder recommendedUserViewHolder) {
        this.owner = explorePeopleLogger;
        this.reelList = arrayList;
        this.position = position;
        this.animate = animate;
        this.viewHolder = recommendedUserViewHolder;
    }

    @Override
    public final void onRevealCancelled() {
        // Undoes the hiding done by the progress callback before the reveal started.
        this.viewHolder.avatar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onRevealComplete(String reelId) {
        // Navigation is skipped when the fragment is not resumed, but the avatar hidden before the
        // reveal must still be shown, or the row would keep a blank avatar.
        if (!this.owner.fragment.isResumed()) {
            this.viewHolder.avatar.setVisibility(View.VISIBLE);
            return;
        }
        // The reel id reported by the animator picks which reel in the list the tray opens on.
        ReelTrayArgs reelTrayArgs = new ReelTrayArgs(this.reelList, reelId, this.owner.userSession);
        MediaNavigationFactory mediaNavigationFactory = MediaNavigationFactory.instance;
        ReelLaunchBuilder reelLaunchBuilder = new ReelLaunchBuilder().setTrayArgs(reelTrayArgs);
        reelLaunchBuilder.source = FeedSource.DISCOVER_PEOPLE;
        reelLaunchBuilder.sessionId = this.owner.sessionId;
        // startIndex and animate are the progress callback's position and smooth values, passed
        // through unchanged.
        reelLaunchBuilder.startIndex = this.position;
        reelLaunchBuilder.animate = this.animate;
        Fragment fragment = mediaNavigationFactory.createReelViewerFragment(reelLaunchBuilder.build());
        // The request is built on the logger's fragment manager, the same one given to its base
        // class.
        BackStackRequest backStackRequest = new BackStackRequest(this.owner.fragmentManager);
        backStackRequest.fragment = fragment;
        backStackRequest.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        backStackRequest.commit(BackStackTransition.SLIDE);
    }
}
