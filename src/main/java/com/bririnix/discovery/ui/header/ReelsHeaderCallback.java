package com.bririnix.discovery.ui.header;

import com.bririnix.reels.model.ReelItem2;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

/**
 * Taps on the reel ring of a feed header (hashtag, location): a tap opens the reel, a long press
 * asks to follow its stories. Implementations name the two either way; each pair calls the other.
 */
public interface ReelsHeaderCallback {
    default void onReelTapped(ReelItem2 reel, GradientSpinner spinner, CircularImageView profileImageView) {
        openReel(reel, spinner, profileImageView);
    }

    default void onReelFollowRequest(ReelItem2 reel) {
        showReelOptions(reel);
    }

    default void openReel(ReelItem2 reel, GradientSpinner spinner, CircularImageView profileImageView) {
        onReelTapped(reel, spinner, profileImageView);
    }

    default void showReelOptions(ReelItem2 reel) {
        onReelFollowRequest(reel);
    }
}
