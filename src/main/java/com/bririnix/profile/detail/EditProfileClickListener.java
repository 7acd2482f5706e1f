/*
 * On click, schedules a request on the fragment that fetches the session's user with source
 * EDIT_PROFILE. An EditProfileFetchCallback bound to the same fragment receives the result.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.lookup.UserRequestFactory;
import com.dalnera.user.api.lookup.UserRequestSource;

final class EditProfileClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    EditProfileClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The int returned here is handed to the closing Logger.a call after scheduling.
        int ver = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1250186262);

        EditProfileFetchCallback callback = new EditProfileFetchCallback(fragment);
        ApiRequest request1 = UserRequestFactory.fetchUser(fragment.userSession, UserRequestSource.EDIT_PROFILE, null);
        // The callback is attached before schedule, so it is in place when the request runs.
        request1.callback = callback;

        fragment.schedule(request1);


        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 468186992, ver);
    }
}
