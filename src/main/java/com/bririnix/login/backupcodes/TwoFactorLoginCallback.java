/*
 * Finishes a two-factor login. The base LoginApiCallback is set up for the TWO_FAC step with the
 * fragment's LoginHelper. The fragment's progress indicator is shown after the base start handling
 * and hidden after the base finish handling. On a login response, the callback first reports to
 * TwoFactorLoginLogger when the fragment enables logging. It then refreshes the one-tap nonce when
 * that user is already stored for one-tap and the experiment flag is on, and finally passes the
 * response to the base class.
 */
package com.bririnix.login.backupcodes;

import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.LoginApiCallback;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.auth.login.logging.TwoFactorLoginLogger;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.onetap.OneTapLoginStore;

final class TwoFactorLoginCallback extends LoginApiCallback {
    final TwoFactorFragment owner;

    public TwoFactorLoginCallback(TwoFactorFragment owner) {
        super(owner.getActivity(), SignupStep.TWO_FAC, owner, false, null, null, LoginHelper.fromFragment(owner));
        this.owner = owner;
    }

    @Override
    public final void onLoginResponse(LoginResponse result) {
        if (this.owner.loggingEnabled) {
            TwoFactorLoginLogger.report();
        }
        if (OneTapLoginStore.getInstance().hasUser(result.user.id) && AccessExperiments.onetapRefreshNonce.get().booleanValue()) {
            OneTapLoginStore.getInstance().refreshNonce(result.user.id);
        }
        super.onLoginResponse(result);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.owner.progress.hide();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.owner.progress.show();
    }

    @Override
    public final void onSuccess(LoginResponse response) {
        onLoginResponse(response);
    }
}
