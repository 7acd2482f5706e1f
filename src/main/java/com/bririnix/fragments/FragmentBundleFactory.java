/*
 * Abstract factory for fragment and bundle providers, reached through a static field that stays
 * null until something assigns it.
 */
package com.bririnix.fragments;

public abstract class FragmentBundleFactory {
    public static FragmentBundleFactory instance;

    public abstract FragmentProvider getFragmentProvider();
    public abstract BundleProvider getBundleProvider();
}
