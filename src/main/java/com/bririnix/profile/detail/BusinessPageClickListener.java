package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

/**
 * The business profile's Facebook page row. With a linked Facebook account the page picker opens
 * at once; otherwise a Facebook login is started, and its result (onActivityResult) opens the
 * picker through the fragment's Facebook callback.
 */
final class BusinessPageClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    BusinessPageClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 902553361);
        EditProfileFragment.logBusinessAction("page");
        if (FacebookSession.isLinked()) {
            this.fragment.openBusinessFragment();
        } else {
            this.fragment.pendingFacebookLogin = true;
            FacebookSession.login(this.fragment, FacebookPermission.PUBLISH_AS_SELF_OR_MANAGED_PAGE);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -302418377, traceId);
    }
}
