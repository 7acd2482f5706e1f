package com.dalnera.lazyload.instagram;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads the app's optional modules (developer options, charts, instant experiences, ...), named
 * by their module path, and the classes in them. In this build every module ships inside the
 * APK, so installing a module is recording it as loaded; its classes then come from the app's
 * class loader.
 */
public final class ModuleLoader {
    private static ModuleLoader instance;

    private final Context context;
    private final Set<String> loadedModules = Collections.synchronizedSet(new HashSet<String>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ModuleLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ModuleLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleLoader(context);
        }
        return instance;
    }

    public void loadModules(String[] modules) {
        for (String module : modules) {
            this.loadedModules.add(module);
        }
    }

    /** Installs the module, then tells the callback on the main thread. */
    public void loadModule(String module, final ModuleInstallCallback callback) {
        loadModules(new String[]{module});
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.moduleInstalled();
            }
        });
    }

    public boolean isLoaded(String module) {
        return this.loadedModules.contains(module);
    }

    /** A class of the module, loaded and initialised once the module is installed. */
    public Class<?> loadClass(String module, String className) throws ClassNotFoundException {
        loadModules(new String[]{module});
        return Class.forName(className, true, this.context.getClassLoader());
    }
}
