package com.dalnera.nux.registration;

import com.bririnix.login.state.LoginHelper;
import com.dalnera.user.account.User;

/**
 * A registration whose login answered "account created": the new account is logged in and the
 * sign-up screens are left, as after a plain login; the saved extras are no longer needed.
 */
final class AccountCreatedRunnable implements Runnable {
    final RegistrationLoginCallback callback;
    final User user;

    AccountCreatedRunnable(RegistrationLoginCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void run() {
        if (this.callback.fragment.getActivity() == null) {
            return;
        }
        RegistrationFlowState.cachedExtras = null;
        RegistrationFlowExtrasCache.getInstance(this.callback.fragment.getContext()).extrasCache.remove("reg_flow_extras_serialize_key");
        LoginHelper.logInUser(this.callback.fragment.getActivity(), this.user, this.callback.analyticsSession, false, null);
    }
}
