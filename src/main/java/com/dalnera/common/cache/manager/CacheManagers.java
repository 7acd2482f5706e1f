package com.dalnera.common.cache.manager;

import android.content.Context;

import java.io.File;

/**
 * The app's cache managers. instance is null until the app creates them.
 */
public final class CacheManagers {
    public static CacheManagers instance;

    public final DiskCacheHolder diskCache;

    public CacheManagers(Context context) {
        this.diskCache = new DiskCacheHolder(new File(context.getCacheDir(), "cache_store"));
    }
}
