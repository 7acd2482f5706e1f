package com.dalnera.creation.plugin;

/**
 * Gives code outside the creation module the creation screens. The creation plugin is the one
 * installed at startup: creating it sets {@link #instance}.
 */
public abstract class CreationFactory {
    public static CreationFactory instance;

    protected CreationFactory() {
        instance = this;
    }

    public abstract CreationPlugin.FragmentFactory getFragmentFactory();
}
