/*
 * Disables the fragment's continue button when a login request starts and re-enables it only if
 * the request fails, so the user cannot start a second request while one is in flight but can
 * retry after an error.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.AccountLoginCallback;
import com.dalnera.common.api.base.ApiError;

final class ContinueButtonCallback extends AccountLoginCallback {

    final LoginFragment fragment;

    ContinueButtonCallback(LoginFragment fragment, Context context, Handler handler, FragmentManager fragmentManager) {
        super(context, handler, fragmentManager, false, null);
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.continueButton.setEnabled(false);
    }

    @Override
    public final void onFail(ApiError apiError) {
        super.onFail(apiError);
        fragment.continueButton.setEnabled(true);
    }
}
