package com.dalnera.nux.registration;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;

/**
 * A username screen whose next button a SignupController drives: next is enabled while a username
 * is entered, the field is locked while the request runs, and the screen hears when the footer
 * is hidden by the keyboard or shown again.
 */
public interface SignupControllerDelegate {
    SignupStep getAnalyticsStep();

    SignupMethod getSignupMethod();

    void onFooterVisibilityChanged(boolean visible);

    boolean isUsernameEntered();

    void disableNextButton();

    void enableNextButton();

    void submitUsername();
}
