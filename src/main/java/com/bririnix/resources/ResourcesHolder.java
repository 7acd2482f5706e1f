package com.bririnix.resources;

import android.content.res.Resources;

/** Holds the application's Resources, set once at startup, for code that has no Context. */
public final class ResourcesHolder {
    private static Resources resources;

    private ResourcesHolder() {
    }

    public static void init(Resources appResources) {
        resources = appResources;
    }

    public static Resources get() {
        return resources;
    }
}
