/*
 * Handles actions from the hashtag feed header and its reel previews for the held fragment. Follow
 * and unfollow go through the hashtag feed controller's helper. They use that controller's session
 * and follow listener, with the source label header_follow_button. A reel is opened through the
 * fragment's media opener. Opening a hashtag's feed builds a follow dialog wired to a
 * StoryRingListener.
 */
package com.bririnix.explore.feed;

import com.bririnix.hashtag.feed.data.HashtagFeedController;
import com.bririnix.explore.hashtagfeed.HashtagFeedCallbacks;
import com.bririnix.reels.dialog.ReelsFollowDialog;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

import java.util.ArrayList;
import java.util.List;

final class HashtagActionListener implements HashtagFeedCallbacks {
    final HashtagFeedFragment fragment;

    HashtagActionListener(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onHeaderFollowClicked(Hashtag hashtag) {
        HashtagFeedController hashtagFeedController = this.fragment.hashtagFeedController;
        hashtagFeedController.hashtagHelper.follow(hashtagFeedController.userSession, hashtagFeedController.followListener, hashtag, "header_follow_button");
    }

    @Override
    public final void onHeaderUnfollowClicked(Hashtag hashtag) {
        HashtagFeedController hashtagFeedController = this.fragment.hashtagFeedController;
        hashtagFeedController.hashtagHelper.unfollow(hashtagFeedController.userSession, hashtagFeedController.followListener, hashtag, "header_follow_button");
    }

    @Override
    public final void openReel(CachedReel item, GradientSpinner spinner, CircularImageView avatar, FeedSource source) {
        // The opener takes the reel both on its own and in a list; here the list holds only this
        // reel.
        List<CachedReel> items = new ArrayList<>();
        items.add(item);
        this.fragment.mediaOpener.open(item, spinner, avatar, source, null, items, null, null);
    }

    @Override
    public final void openHashtagFeed(Hashtag hashtag, CachedReel preview) {
        ReelsFollowDialog dialog = new ReelsFollowDialog(this.fragment.getContext(), this.fragment.getLoaderManager(), this.fragment.getFragmentManager(), preview, this.fragment.userSession, hashtag, new StoryRingListener(this));
        // The dialog is shown only when canShow() allows it; otherwise it is dropped without
        // effect.
        if (dialog.canShow()) {
            dialog.show();
        }
    }
}
