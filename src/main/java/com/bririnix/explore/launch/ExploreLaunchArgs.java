/*
 * Carries a fragment manager and a fragment factory together; the constructor is package-private,
 * so only this package, such as ExploreLauncher, builds one.
 */
package com.bririnix.explore.launch;

import android.support.v4.app.FragmentManager;

public final class ExploreLaunchArgs {
    public final FragmentManager fragmentManager;
    public final FragmentFactory fragmentFactory;

    ExploreLaunchArgs(FragmentManager fragmentManager, FragmentFactory fragmentFactory) {
        this.fragmentManager = fragmentManager;
        this.fragmentFactory = fragmentFactory;
    }
}
