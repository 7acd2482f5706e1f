package com.dalnera.nux.controller;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;

/**
 * A sign-up or login step whose next button a SignupController drives: it says when next may be
 * pressed, does the step's work when it is, and hears when its request starts and ends.
 */
public interface SignupStepHandler {
    SignupStep getStep();

    SignupMethod getSignupMethod();

    boolean isNextEnabled();

    void onNextClicked();

    void onRequestStart();

    void onRequestFinish();

    void setViewsEnabled(boolean enabled);
}
