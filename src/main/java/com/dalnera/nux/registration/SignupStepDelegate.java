package com.dalnera.nux.registration;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;

/**
 * A sign-up step with one input field whose next button a SignupController drives (the username
 * step): next is enabled while the step has input, and the input and the secondary action are
 * locked while the step's request runs.
 */
public interface SignupStepDelegate {
    boolean hasInput();

    void disableInput();

    void enableInput();

    void submit();

    SignupStep getStep();

    SignupMethod getSignupMethod();

    void setSecondaryActionEnabled(boolean enabled);
}
