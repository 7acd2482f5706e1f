/*
 * Handles user actions from the hashtag header by routing them through the presenter. Follow and
 * unfollow go to its FollowController, with its failure listener and the source label
 * "header_follow_button". A reel tap starts the presenter's reel viewer, and opening the hashtag
 * feed shows a ReelsFollowDialog.
 */
package com.bririnix.hashtag.header;

import com.bririnix.explore.hashtagfeed.HashtagFeedCallbacks;
import com.bririnix.reels.dialog.ReelsFollowDialog;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import java.util.ArrayList;
import java.util.List;

final class HashtagFollowListener implements HashtagFeedCallbacks {
    final HashtagHeaderPresenter presenter;

    HashtagFollowListener(HashtagHeaderPresenter ownerView) {
        this.presenter = ownerView;
    }

    @Override
    public final void onFollow(Hashtag hashtag) {
        this.presenter.followController.follow(this.presenter.userSession, this.presenter.followResultListener, hashtag, "header_follow_button");
    }

    @Override
    public final void onUnfollow(Hashtag hashtag) {
        this.presenter.followController.unfollow(this.presenter.userSession, this.presenter.followResultListener, hashtag, "header_follow_button");
    }

    @Override
    public final void openReel(CachedReel reel, GradientSpinner spinner, CircularImageView profileImageView, FeedSource reelsSource) {
        // The viewer gets a one-element chain holding only the tapped reel; the remaining optional
        // arguments are passed as null.
        List<CachedReel> reelChain = new ArrayList<>();
        reelChain.add(reel);
        this.presenter.reelViewerLauncher.startReelLoad(reel, spinner, profileImageView, reelsSource, null, reelChain, null, null);
    }

    @Override
    public final void openHashtagFeed(Hashtag hashtag, CachedReel reel) {
        ReelsFollowDialog dialog = new ReelsFollowDialog(this.presenter.fragment.getContext(),
                this.presenter.fragment.getLoaderManager(), this.presenter.fragment.getFragmentManager(),
                reel, this.presenter.userSession, hashtag, new EmptyReelsCallback(this.presenter));
        // The dialog is shown only when canShow() allows it; otherwise the action is dropped
        // silently. EmptyReelsCallback does nothing after the dialog finishes.
        if (dialog.canShow()) {
            dialog.show();
        }
    }
}
