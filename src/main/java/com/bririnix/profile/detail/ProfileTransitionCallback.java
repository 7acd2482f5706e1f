/*
 * Completes the header-to-viewer transition started by ProfileHeaderTransitionRunnable. When the
 * viewer finishes opening, it shows the fragment's reels tray with the runnable's reel items and
 * shows the avatar again, which the runnable had hidden. Progress updates are ignored.
 */
package com.bririnix.profile.detail;

import com.bririnix.profile.header.ProfileHeaderPair;
import com.bririnix.reels.tray.SurveySource;
import com.bririnix.reels.ui.ViewerCallback;

final class ProfileTransitionCallback implements ViewerCallback {
    final ProfileHeaderTransitionRunnable parentRunnable;
    final ProfileHeaderPair headerTag;

    ProfileTransitionCallback(ProfileHeaderTransitionRunnable profileHeaderTransitionRunnable, ProfileHeaderPair profileHeaderPair) {
        this.parentRunnable = profileHeaderTransitionRunnable;
        this.headerTag = profileHeaderPair;
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onComplete(boolean swipedToPlay, String closePath) {
        this.parentRunnable.fragment.reelsTray.show(SurveySource.PROFILE, this.parentRunnable.reelItems);
        this.headerTag.header.showAvatar();
    }
}
