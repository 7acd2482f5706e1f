/*
 * Handles the "continue" choice in the unfinished-registration dialog. It logs the press, then
 * reads the last step from the owner's cached registration extras and rebuilds the fragment back
 * stack up to that step. If the cached step is null or is not one of the listed steps, it reports
 * a soft error, removes the cached extras and restarts registration from the beginning.
 */
package com.dalnera.nux.registration;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.nux.impl.NuxFragmentFactory;
import com.dalnera.nux.plugin.NuxPlugin;

final class ContinueRegistrationClickListener implements DialogInterface.OnClickListener {
    final UnfinishedRegistrationHelper owner;

    ContinueRegistrationClickListener(UnfinishedRegistrationHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsRecord event = AnalyticsEvent.ContinueRegDialogContinuePressed.createEvent(this.owner.entryPoint, null);
        AnalyticsLogger.getInstance().logEvent(event);
        SignupStep lastStep = this.owner.registrationFlowExtras.getLastStep();
        // A null last step is treated like an unknown step below: it is reported, the cache entry
        // is removed and registration restarts.
        if(lastStep == null) {
            ErrorLogger.getInstance().reportSoftError("Bad registration extras data", "Last step cached on disk is null", false, 1000);
            // The extras are removed under the same key that SwitchToLoginClickListener clears,
            // before restartRegistration runs.
            this.owner.flowManager.extrasCache.remove("reg_flow_extras_serialize_key");
            this.owner.restartRegistration();
        }
        else {
            // Only phone signups have a confirmation screen before the username step.
            boolean isPhoneSignup = this.owner.registrationFlowExtras.getSignupMethod() == SignupMethod.PHONE ? true : false;
            // One request object is reused for each screen. Each commit pushes whatever fragment
            // is assigned just before it, so the order of assignments is the order of the back
            // stack.
            BackStackRequest navigator = new BackStackRequest(this.owner.fragment.getFragmentManager());
            // Every pushed fragment gets the same bundle, built once from the cached extras.
            Bundle arguments = this.owner.registrationFlowExtras.toBundle();
            NuxFragmentFactory factory = NuxPlugin.getInstance().getFragmentFactory();
            // Rebuild the back stack up to the step the user left off at
            switch(lastStep) {
                case EMAIL_STEP: 
                case PHONE_STEP: 
                // The contact-point steps need only their own screen.
                case OMNIBOX_STEP: {
                    navigator.fragment = factory.newContactPointFragment(arguments);
                    navigator.commit(BackStackTransition.STANDARD);
                    break;
                }
                // The contact-point screen is pushed first, so pressing back from confirmation
                // returns to it.
                case CONFIRMATION_STEP: {
                    navigator.fragment = factory.newContactPointFragment(arguments);
                    navigator.commit(BackStackTransition.STANDARD);
                    navigator.fragment = factory.newConfirmationFragment(arguments);
                    navigator.commit(BackStackTransition.STANDARD);
                    break;
                }
                case ONE_PAGE_V2: 
                // For a phone signup at USERNAME_STEP, three screens are pushed: contact point,
                // confirmation, then username. For any other signup method, only contact point and
                // username are pushed.
                case USERNAME_STEP: {
                    navigator.fragment = factory.newContactPointFragment(arguments);
                    navigator.commit(BackStackTransition.STANDARD);
                    if(isPhoneSignup) {
                        navigator.fragment = factory.newConfirmationFragment(arguments);
                        navigator.commit(BackStackTransition.STANDARD);
                    }

                    navigator.fragment = factory.newUsernameFragment(arguments);
                    navigator.commit(BackStackTransition.STANDARD);
                    break;
                }
                // Any other step is handled like a null step.
                default: {
                    ErrorLogger.getInstance().reportSoftError("Bad registration extras data", "Last step cached does not belong in registration flow", false, 1000);
                    this.owner.flowManager.extrasCache.remove("reg_flow_extras_serialize_key");
                    this.owner.restartRegistration();
                    break;
                }
            }
        }
    }
}
