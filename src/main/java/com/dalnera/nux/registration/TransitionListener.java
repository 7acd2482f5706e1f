/*
 * Callbacks through which ReelTransition reads a step's signup state and input validity, and
 * reports loading, enablement and submit.
 */
package com.dalnera.nux.registration;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;

public interface TransitionListener {
    SignupMethod getSignupMethod();

    SignupStep getSignupStep();

    boolean isInputValid();

    void onLoadingFinished();

    void onLoadingStarted();

    void onNextEnabledChanged(boolean enabled);

    void onSubmit();
}
