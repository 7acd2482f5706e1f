/*
 * RecoveryActions for the login flow: its recovery callbacks do nothing and hasRecoveryOptions
 * reports none. Its one action, onSubmitted, wraps the submitted credentials, flag and RetryConfig
 * in a FragmentLaunchTask and hands it, with a new Handler, to e.a.
 */
package com.bririnix.login.flow;

import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.RetryConfig;

public final class LoginFlowController implements RecoveryActions {
    final FragmentManager fragmentManager;

    public LoginFlowController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onFacebookRecovery() {
    }

    @Override
    public final boolean hasRecoveryOptions() {
        return false;
    }

    @Override
    public final void onEmailRecovery() {
    }

    @Override
    public final void onPasswordRecovery() {
    }

    @Override
    public final void onOneClickRecovery() {
    }

    @Override
    public final void onSubmitted(String username, String password, String token, RetryConfig loginRequest, boolean isNewAccount) {
        // new Handler() binds to the calling thread's Looper, so onSubmitted must be called on a
        // thread that has one, such as the main thread.
        com.facebook.tools.dextr.runtime.a.e.a(new Handler(), new FragmentLaunchTask(
                this, username, password, token, isNewAccount, loginRequest), 1943315761);
    }
}
