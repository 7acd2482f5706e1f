/*
 * Carries a registration form forward when it runs. It first stores the chosen password in the
 * flow extras, then either pushes the confirmation screen or submits the account creation request.
 * The phone path goes to confirmation first only when the experiment flag is on and no
 * confirmation code is stored yet. In that case the confirmation fragment receives the extras,
 * password included, as a bundle.
 */
package com.dalnera.nux.registration;

import android.os.Handler;
import android.text.TextUtils;

import com.bririnix.flow.SignupMethod;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.bririnix.login.api.RegistrationType;
import com.bririnix.login.flow.LoginErrorListener;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.plugin.NuxPlugin;

final class ContinueRegistrationRunnable implements Runnable {
    final RegistrationFlowExtras extras;
    final String password;
    final SignupMethod signupMethod;
    final BaseFragment fragment;
    final Handler handler;
    final AnalyticsSession analyticsSession;
    final LoginErrorListener errorListener;

    ContinueRegistrationRunnable(RegistrationFlowExtras registrationFlowExtras, String password, SignupMethod signupMethod, BaseFragment baseFragment, Handler handler, AnalyticsSession analyticsSession, LoginErrorListener loginErrorListener) {
        this.extras = registrationFlowExtras;
        this.password = password;
        this.signupMethod = signupMethod;
        this.fragment = baseFragment;
        this.handler = handler;
        this.analyticsSession = analyticsSession;
        this.errorListener = loginErrorListener;
    }

    @Override
    public final void run() {
        // This is set before the branch so that both the confirmation bundle and the
        // create-account request carry the password.
        this.extras.password = this.password;
        if (this.signupMethod == SignupMethod.PHONE && AccessExperiments.moveConfirmationScreenToEndOfPhoneFlow.getValue().booleanValue() && TextUtils.isEmpty(this.extras.confirmationCode)) {
            BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
            request.fragment = NuxPlugin.getInstance().getFragmentFactory().createConfirmationFragment(this.extras.toBundle());
            // Allowing state loss lets the push still commit if the runnable runs after the
            // fragment's state has been saved.
            request.allowStateLoss = true;
            request.commit(BackStackTransition.DEFAULT);
            return;
        }
        // Any signup method other than PHONE is submitted as an EMAIL registration.
        RegistrationRequests.createAccount(this.fragment, this.extras, this.handler, this.signupMethod, this.analyticsSession, this.signupMethod == SignupMethod.PHONE ? RegistrationType.PHONE : RegistrationType.EMAIL, this.errorListener);
    }
}
