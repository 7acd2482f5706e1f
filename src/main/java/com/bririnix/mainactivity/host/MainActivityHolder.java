package com.bririnix.mainactivity.host;

import java.lang.ref.WeakReference;

/**
 * The main activity last started, held weakly so that it can still be collected once it is gone.
 */
public final class MainActivityHolder {

    public static WeakReference<MainActivityHost> activityRef;

    private MainActivityHolder() {
    }

}
