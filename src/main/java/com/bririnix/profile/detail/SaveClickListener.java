/*
 * Done button handler. Without a loaded profileInfo it fetches the profile instead of saving.
 * Otherwise it copies the edited fields into profileInfo and schedules an edit-profile request
 * built from it, with ProfileSaveCallback handling the result.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.lookup.UserRequestFactory;

final class SaveClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    SaveClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int ver = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1200333051);
        if (this.fragment.profileInfo == null) {
            EditProfileFragment.fetchProfile(this.fragment);
        } else {
            // This must run before editProfile builds the request, so the request carries the
            // edited values rather than the loaded ones.
            EditProfileFragment.saveFieldsToProfile(this.fragment);
            ProfileSaveCallback callback = new ProfileSaveCallback(this.fragment);
            ApiRequest request = UserRequestFactory.editProfile(this.fragment.userSession, this.fragment.profileInfo);
            request.callback = callback;

            this.fragment.schedule(request);


        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2110771233, ver);
    }
}
