/*
 * Fills the sign-up state from an existing Facebook login in the background, then pushes the
 * resulting profile picture to the sign-up fragment.
 */
package com.dalnera.nux.registration;

import com.bririnix.profilephoto.AuthStatus;
import com.bririnix.profilephoto.ProfileImageLoader;
import com.dalnera.common.task.BackgroundTask;
import com.dalnera.experiments.AccessExperiments;

final class AutoLoginTask implements BackgroundTask {
    final SignupFacebookState state;

    AutoLoginTask(SignupFacebookState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        Boolean status = AuthStatus.getStatus();
        // Only a definite TRUE counts; a null or false status, or the prefill experiment being
        // off, leaves the state untouched.
        if (Boolean.TRUE.equals(status) && AccessExperiments.profilePicPrefillWithFbPicEnabled.getValue().booleanValue()) {
            SignupFacebookState.setFacebookLinked(this.state, status);
            // The user id must be stored before fetchProfileBitmap, which loads the picture by
            // that id, and applyProfileImage needs the loaded bitmap.
            SignupFacebookState.setFacebookUserId(this.state, ProfileImageLoader.getUserId());
            SignupFacebookState.fetchProfileBitmap(this.state);
            SignupFacebookState.applyProfileImage(this.state);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        // Runs even when nothing was fetched, so the fragment then gets whatever bitmap the state
        // already holds, possibly null.
        SignupFacebookState.updateFragmentBitmap(this.state);
    }
}
