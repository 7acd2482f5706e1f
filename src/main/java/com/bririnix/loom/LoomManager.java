package com.bririnix.loom;

import android.content.Context;

import java.io.File;

/**
 * Loom tracing for this process: the store of its configuration and whether that configuration
 * turns tracing on. init sets both up at the app's start.
 */
public final class LoomManager {
    public static LoomConfigStore configStore;
    public static volatile boolean enabled;

    private LoomManager() {
    }

    public static synchronized void init(Context context) {
        if (configStore == null) {
            configStore = new LoomConfigStore(new File(context.getFilesDir(), "loom_config.json"));
            enabled = configStore.readEnabled();
        }
    }
}
