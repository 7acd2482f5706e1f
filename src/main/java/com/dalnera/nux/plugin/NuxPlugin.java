package com.dalnera.nux.plugin;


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
}
