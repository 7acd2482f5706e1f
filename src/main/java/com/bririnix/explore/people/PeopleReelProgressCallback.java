/*
 * Opens the reel viewer from a suggested user's avatar once the reel load reports progress. It
 * reads the avatar's bounds on screen and hides the avatar, then asks the activity's viewer
 * animator to open a list holding just this one reel. The ReelOpenListener it passes later either
 * shows the avatar again or launches the viewer fragment.
 */
package com.bririnix.explore.people;

import android.graphics.RectF;
import android.view.View;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ProgressCallback;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.user.recommended.adapter.RecommendedUserViewHolder;

import java.util.ArrayList;

final class PeopleReelProgressCallback implements ProgressCallback {
    final ExplorePeopleLogger owner;
    final CachedReel reelItem;
    final RecommendedUserViewHolder viewHolder;

    PeopleReelProgressCallback(ExplorePeopleLogger explorePeopleLogger, CachedReel cachedReel, RecommendedUserViewHolder recommendedUserViewHolder) {
        this.owner = explorePeopleLogger;
        this.reelItem = cachedReel;
        this.viewHolder = recommendedUserViewHolder;
    }

    @Override
    public final void onProgress(long position, boolean smooth) {
        RectF avatarBounds = DisplayUtil.getBoundsOnScreen(this.viewHolder.avatar);
        this.viewHolder.avatar.setVisibility(View.INVISIBLE);
        ArrayList<CachedReel> reels = new ArrayList<>();
        reels.add(this.reelItem);
        // Zero-size rect at the avatar's center.
        RectF avatarCenter = new RectF(avatarBounds.centerX(), avatarBounds.centerY(), avatarBounds.centerX(), avatarBounds.centerY());
        // position and smooth are not used here. They are handed to the listener, which uses them
        // as the viewer's start index and animate flag.
        ReelViewerAnimator.forActivity(this.owner.fragment.getActivity(), this.owner.userSession).openReel(this.reelItem, -1, avatarBounds, avatarCenter,
                new ReelOpenListener(this.owner, reels, position, smooth, this.viewHolder), false, FeedSource.DISCOVER_PEOPLE);
    }
}
