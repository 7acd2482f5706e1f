/*
 * Opens the change-email screen from a deep link by pushing a fragment made by ProfilePlugin onto
 * the back stack of the given fragment's FragmentManager.
 */
package com.dalnera.deeplink.handlers;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bririnix.profile.intf.ProfilePlugin;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.user.account.api.EntryPoint;

public final class ChangeEmailHandler
implements UriHandler {
    private final Fragment fragment;

    public ChangeEmailHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(Uri uri) {
        // This is null when the link has no email parameter. It is passed to the fragment factory
        // as it is, together with the PROFILE_QP entry point.
        String email = uri.getQueryParameter("email");
        BackStackRequest backStackRequest = new BackStackRequest(this.fragment.getFragmentManager());
        backStackRequest.fragment = ProfilePlugin.getInstance().createChangeEmailFragment(email, EntryPoint.PROFILE_QP.toString());
        backStackRequest.commit(BackStackTransition.PUSH);
    }
}
