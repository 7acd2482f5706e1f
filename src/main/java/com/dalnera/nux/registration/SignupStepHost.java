/*
 * Gives the controller its signup step and receives it after each setup.
 */
package com.dalnera.nux.registration;

import com.bririnix.flow.SignupStep;

public interface SignupStepHost {
    void bindController(PhoneConfirmationController phoneConfirmationController);

    SignupStep getStep();
}
