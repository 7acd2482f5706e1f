/*
 * Opens the photos-of-you grid from the tag settings screen. On click it builds a bundle with the
 * settings user's id and username and with the edit-only flag set, attaches it to a new
 * PhotosOfYouFragment, and pushes that fragment with a back-stack request using the default
 * transition.
 */
package com.bririnix.profile.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class EditPhotosOfYouClickListener implements View.OnClickListener {
    final TagSettingsFragment settingsFragment;

    EditPhotosOfYouClickListener(TagSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 184025166);
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        ProfileNavigation.getInstance();
        String userId = this.settingsFragment.userInfo.user.getId();
        String username = this.settingsFragment.userInfo.user.username;
        Bundle bundle = new Bundle();
        // These keys must match the ones PhotosOfYouFragment.onCreate reads. With
        // IS_EDIT_ONLY_MODE true, that fragment opens already in selection mode and pops itself
        // after a successful hide.
        bundle.putString("PhotosOfYouFragment.USER_ID", userId);
        bundle.putString("PhotosOfYouFragment.USERNAME", username);
        bundle.putBoolean("PhotosOfYouFragment.IS_EDIT_ONLY_MODE", true);
        Fragment photosOfYouFragment = new PhotosOfYouFragment();
        photosOfYouFragment.setArguments(bundle);
        backStackRequest.fragment = photosOfYouFragment;
        backStackRequest.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 367791606, traceId);
    }
}
