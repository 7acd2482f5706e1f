/*
 * Starts a read-only Facebook login from the change-password screen when its Facebook link is
 * tapped. ChangePasswordFragment.onActivityResult passes OK results on to FacebookLoginListener.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

final class ResetFacebookClickListener implements View.OnClickListener {
    final ChangePasswordFragment owner;

    ResetFacebookClickListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1032158205);
        FacebookSession.login(owner, FacebookPermission.READ_ONLY);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1675680947, traceCookie);
    }
}
