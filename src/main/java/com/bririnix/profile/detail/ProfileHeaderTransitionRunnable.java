/*
 * Opens the reel viewer with an animation from the profile header's avatar, but only while the
 * fragment is resumed. If the header row and its tag are found, it reads the avatar rectangle and
 * hides the avatar. It also stores a ProfileTransitionCallback on the fragment, which on
 * completion shows the reels tray with the given items and shows the avatar again. The viewer gets
 * the avatar rectangle, a zero-size rectangle at its centre and the fragment's callback. Without a
 * header, all three are null.
 */
package com.bririnix.profile.detail;

import android.graphics.RectF;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.profile.header.ProfileHeaderPair;
import com.bririnix.reels.ui.ReelViewerAnimator;

import java.util.Set;

final class ProfileHeaderTransitionRunnable implements Runnable {
    final ProfileFragment fragment;
    final Set reelItems;
    final ReelViewerAnimator transition;

    ProfileHeaderTransitionRunnable(ProfileFragment profileFragment, Set set, ReelViewerAnimator reelViewerAnimator) {
        this.fragment = profileFragment;
        this.reelItems = set;
        this.transition = reelViewerAnimator;
    }

    @Override
    public final void run() {
        // A fragment that is not resumed gets no transition, and its transitionCallback is left
        // untouched.
        if (this.fragment.isResumed()) {
            RectF rectF;
            ProfileHeaderPair profileHeaderPair;
            View findViewById = this.fragment.rootView.findViewById(R.id.row_profile_header);
            // The callback is reset before the lookup, so a callback from an earlier run is not
            // handed to the viewer when no header is found.
            this.fragment.transitionCallback = null;
            RectF avatarRect;
            // A missing row or a row without a ProfileHeaderPair tag both fall back to null
            // rectangles and a null callback.
            if (findViewById == null || findViewById.getTag() == null) {
                rectF = null;
                avatarRect = null;
            } else {
                profileHeaderPair = (ProfileHeaderPair) findViewById.getTag();
                avatarRect = profileHeaderPair.header.getAvatarRect();
                // The avatar stays hidden until ProfileTransitionCallback.onComplete shows it
                // again.
                profileHeaderPair.header.hideAvatar();
                this.fragment.transitionCallback = new ProfileTransitionCallback(this, profileHeaderPair);
                // The rectangle collapses to the avatar's centre point. For example, an avatar at
                // (10, 20, 110, 120) gives (60, 70, 60, 70), with zero width and height.
                rectF = new RectF(avatarRect.centerX(), avatarRect.centerY(), avatarRect.centerX(), avatarRect.centerY());
            }
            this.transition.openWithCallback(avatarRect, rectF, this.fragment.transitionCallback);
        }
    }
}
