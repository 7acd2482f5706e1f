/*
 * Click handler that moves from registration to login. It releases the SMS receiver tied to the
 * clicked view's context, then switches the owner's fragment manager to the login screen. It logs
 * the switch only when a login source is known. When asked to, it also clears the in-memory
 * registration state and the cached extras.
 */
package com.dalnera.nux.registration;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;

final class SwitchToLoginClickListener implements View.OnClickListener {
    final Fragment fragment;
    final SignupMethod loginSource;
    final boolean shouldClearCache;
    final SignupStep step;

    SwitchToLoginClickListener(Fragment fragment, SignupMethod loginSource, SignupStep step, boolean shouldClearCache) {
        super();
        this.fragment = fragment;
        this.loginSource = loginSource;
        this.step = step;
        this.shouldClearCache = shouldClearCache;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -1614153211);
        // The receiver is released with the view's context before the fragment switch.
        PhoneConfirmManager.instance.releaseSmsReceiver(view.getContext());
        FragmentTransitions.switchToLogin(this.fragment.getFragmentManager());
        // A null source skips the analytics event entirely, and the switch still happens.
        if(this.loginSource != null) {
            AnalyticsEvent.SwitchToLogin.eventBuilder(this.step, this.loginSource).log();
        }

        // Both the static current state and the cached extras are cleared. Without this, the
        // cached entry under "reg_flow_extras_serialize_key" would stay on disk.
        if(this.shouldClearCache) {
            RegistrationFlowState.currentState = null;
            RegistrationFlowExtrasCache.getInstance(this.fragment.getContext()).extrasCache.remove("reg_flow_extras_serialize_key");
        }

        Logger.a(a.b, 2, 214052273, traceId);
    }
}
