package com.dalnera.lazyload.download;

import android.content.Context;

import com.dalnera.lazyload.instagram.ModuleLoader;
import com.dalnera.service.session.UserSession;

/**
 * Fetches the app's optional modules ahead of their first use, from a background job that waits
 * for a network (see StartupManager), so that opening them later does not wait.
 */
public final class ModuleDownloadManager {
    public static final int JOB_ID = 472951;

    /** The optional modules that the code opens by name. */
    static final String[] DOWNLOADABLE_MODULES = {
            "java.com.instagram.debug.devoptions",
            "java.com.instagram.business.charts",
            "java.com.instagram.business.instantexperiences",
    };

    private static ModuleDownloadManager instance;

    public final Context context;
    public final UserSession userSession;

    private ModuleDownloadManager(Context context, UserSession userSession) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userSession = userSession;
    }

    public static synchronized ModuleDownloadManager getInstance(Context context, UserSession userSession) {
        if (instance == null || instance.userSession != userSession) {
            instance = new ModuleDownloadManager(context, userSession);
        }
        return instance;
    }

    /** Installs every optional module not installed yet; returns how many were installed. */
    public int downloadModules() {
        ModuleLoader loader = ModuleLoader.getInstance(this.context);
        int installed = 0;
        for (String module : DOWNLOADABLE_MODULES) {
            if (!loader.isLoaded(module)) {
                loader.loadModules(new String[]{module});
                installed++;
            }
        }
        return installed;
    }
}
