/*
 * Click handler that reads the dialog from its DialogHolder and the session from the profile state
 * at click time. It then sets the camera entry point flag, opens the photo sheet with the
 * self-profile tap source and no further arguments, and dismisses the dialog, all between two
 * profiling trace calls.
 */
package com.bririnix.reels.ui;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.profile.detail.ProfileDetailState;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * Marks the profile camera entry point as used, opens the profile picture flow and dismisses the
 * dialog.
 */
final class ProfilePhotoTipClickListener implements View.OnClickListener {
    final DialogHolder owner;
    final ProfileDetailState profileState;

    ProfilePhotoTipClickListener(DialogHolder owner, ProfileDetailState profileState) {
        this.owner = owner;
        this.profileState = profileState;
    }

    @Override
    public void onClick(View view) {
        // The id returned by this opening trace call is passed to the closing call, so the two
        // calls mark one span around the handler.
        int traceId = Logger.a(a.b, 1, 2044619171);
        ProfileDetailState state = this.profileState;
        Dialog dialog = this.owner.dialog;
        // The preferences are looked up for the profile's own user session.
        AnalyticsPrefs.getInstance(state.profile.userSession).prefs.edit()
                .putBoolean("has_used_profile_camera_entry_point", true).apply();
        state.profile.photoSheet.open(-1.0F, true, "profile_picture_tap_on_self_profile", null,
                null);
        dialog.dismiss();
        Logger.a(a.b, 2, -1331250866, traceId);
    }
}
