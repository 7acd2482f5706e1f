package com.bririnix.fragments;

import android.os.Bundle;

/**
 * Supplies the enter and exit bundles; implementations decide their contents.
 */
public interface BundleProvider {
    Bundle getEnterBundle();
    Bundle getExitBundle();

    /** The arguments of a screen opened from here (the nametag modal): the enter bundle. */
    default Bundle createBundle() {
        return getEnterBundle();
    }
}
