/*
 * Login callback for the Facebook lookup started from ForgotPasswordFragment. It turns the
 * fragment's Facebook button off when the request starts and back on if it fails, and otherwise
 * leaves the work to AccountLoginCallback.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.AccountLoginCallback;
import com.dalnera.common.api.base.ApiError;

final class FacebookLookupCallback extends AccountLoginCallback {

    final ForgotPasswordFragment fragment;

    FacebookLookupCallback(ForgotPasswordFragment fragment, Context context, Handler handler, FragmentManager fragmentManager) {
        super(context, handler, fragmentManager, false, null);
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        View facebookButton = fragment.getActivity().findViewById(R.id.fragment_forgot_password_facebook);
        // findViewById returns null when no view with that id is in the hierarchy, so the toggle
        // is skipped instead of throwing.
        if (facebookButton != null) {
            facebookButton.setEnabled(false);
        }
        super.onStart();
    }

    @Override
    public final void onFail(ApiError apiError) {
        // Re-enabling only on failure lets the user try the Facebook route again.
        View facebookButton = fragment.getView().findViewById(R.id.fragment_forgot_password_facebook);
        if (facebookButton != null) {
            facebookButton.setEnabled(true);
        }
        super.onFail(apiError);
    }
}
