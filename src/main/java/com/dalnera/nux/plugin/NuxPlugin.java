package com.dalnera.nux.plugin;


import android.content.Context;

import com.bririnix.flow.SignupMethod;
import com.dalnera.nux.impl.NuxFragmentFactory;

/**
 * The sign-up and account-recovery plugin. The app sets {@link #instance} once at start; login,
 * registration and deep-link code reach the nux screens only through it.
 */
public abstract class NuxPlugin {
    public static NuxPlugin instance;

    public static NuxPlugin getInstance() {
        return instance;
    }

    /**
     * Makes the fragments of the sign-up, login and recovery screens.
     */
    public abstract NuxFragmentFactory getFragmentFactory();

    /**
     * A sign-up reached its username step: starts gathering what the later steps use (the linked
     * Facebook account's picture, when facebookLinked).
     */
    public abstract void start(Context context, boolean facebookLinked, String sessionId, SignupMethod signupMethod);
}
