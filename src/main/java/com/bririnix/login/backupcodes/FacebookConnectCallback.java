/*
 * Ties the Facebook connect button on the password recovery screen to the life of the recovery
 * request. The button is disabled when the request starts and enabled again if it fails, so a
 * second tap cannot send a duplicate request while one is in flight. The owning listener supplies
 * the fragment whose view holds the button.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.os.Handler;

import com.bririnix.android.R;
import com.bririnix.login.api.FacebookLoginResponse;
import com.bririnix.login.flow.AccountLoginCallback;
import com.dalnera.common.api.base.ApiError;

final class FacebookConnectCallback extends AccountLoginCallback {
    final FacebookShareListener owner;

    FacebookConnectCallback(FacebookShareListener owner, Context context, Handler handler, android.support.v4.app.FragmentManager fragmentManager) {
        super(context, handler, fragmentManager, false, null);
        this.owner = owner;
    }

    @Override
    public final void onFail(ApiError error) {
        // The view may be gone by the time the response arrives, hence the getView() check.
        if (this.owner.fragment.getView() != null) {
            this.owner.fragment.getView().findViewById(R.id.fragment_user_password_recovery_button_connect_with_facebook).setEnabled(true);
        }
        // The base class error handling runs only after the button is usable again; nothing here
        // enables it again on success.
        super.onFail(error);
    }

    @Override
    public final void onStart() {
        if (this.owner.fragment.getView() != null) {
            this.owner.fragment.getView().findViewById(R.id.fragment_user_password_recovery_button_connect_with_facebook).setEnabled(false);
        }
        super.onStart();
    }
}
