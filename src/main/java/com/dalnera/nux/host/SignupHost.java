package com.dalnera.nux.host;

/**
 * An activity that runs the steps after an account is made (adding a contact point, photo,
 * friends): each step tells it that it is done, with 1 when the step was completed and 0 when it
 * was skipped, and the host moves on.
 */
public interface SignupHost {
    void onStepComplete(int result);
}
