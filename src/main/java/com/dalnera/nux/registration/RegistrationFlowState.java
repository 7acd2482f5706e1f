package com.dalnera.nux.registration;

import com.bririnix.login.api.RegistrationFlowExtras;

/**
 * What a sign-up in progress keeps in memory beyond its screens: the drafts typed on the username
 * steps (restored when a step is shown again), the extras of the flow in progress, and the extras
 * last read back from the disk cache. Leaving the flow for the login clears them.
 */
public final class RegistrationFlowState {
    /** The drafts of the sign-up in progress, or null before one is typed. */
    public static RegistrationFlowState instance;
    /** The extras of the flow in progress. */
    public static RegistrationFlowExtras currentState;
    /** The extras last read back from the disk cache. */
    public static RegistrationFlowExtras cachedExtras;

    /** The username typed on the username step. */
    public String usernameDraft;
    /** The username typed on the username change step. */
    public String username;

    public static RegistrationFlowState getInstance() {
        if (instance == null) {
            instance = new RegistrationFlowState();
        }
        return instance;
    }
}
