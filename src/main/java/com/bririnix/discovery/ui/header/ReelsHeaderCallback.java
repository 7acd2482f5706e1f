package com.bririnix.discovery.ui.header;

import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

/**
 * Taps on the reel ring of a feed header (hashtag, location): a tap opens the reel, a long press
 * asks to follow its stories. Implementations name the two either way; each pair calls the other.
 */
public interface ReelsHeaderCallback {
    default void onReelTapped(CachedReel reel, GradientSpinner spinner, CircularImageView profileImageView) {
        openReel(reel, spinner, profileImageView);
    }

    default void onReelFollowRequest(CachedReel reel) {
        showReelOptions(reel);
    }

    default void openReel(CachedReel reel, GradientSpinner spinner, CircularImageView profileImageView) {
        onReelTapped(reel, spinner, profileImageView);
    }

    default void showReelOptions(CachedReel reel) {
        onReelFollowRequest(reel);
    }
}
