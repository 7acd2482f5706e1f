/*
 * Login callback for the Facebook link on the change-password screen. It disables the link while
 * the login request starts and re-enables it on failure, leaving everything else to
 * AccountLoginCallback. The base class receives the context, handler, fragment manager, the flag
 * true and the session's user.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.AccountLoginResponse;
import com.bririnix.login.flow.AccountLoginCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.account.User;

final class FacebookLinkLoginCallback extends AccountLoginCallback {
    final FacebookLoginListener owner;

    FacebookLinkLoginCallback(
            FacebookLoginListener owner,
            Context context,
            Handler handler,
            FragmentManager fragmentManager,
            User login) {
        super(context, handler, fragmentManager, true, login);
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        // The link is touched only while the fragment still has a view.
        if (this.owner.owner.getView() != null) {
            this.owner.owner.facebookLinkView.setEnabled(false);
        }
        super.onStart();
    }

    @Override
    public final void onFail(ApiError error) {
        // This class re-enables the link only on failure, not on success.
        if (this.owner.owner.getView() != null) {
            this.owner.owner.facebookLinkView.setEnabled(true);
        }
        super.onFail(error);
    }
}
