/*
 * On click, clears skipPictureResult and then resets the profile picture controller with the
 * fragment's context.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ResetClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    ResetClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The int returned here is handed to the closing Logger.a call after the reset.
        int ver = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -74969180);

        this.fragment.skipPictureResult = false;
        this.fragment.profilePictureController.reset(this.fragment.getContext());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 523979747, ver);
    }
}
