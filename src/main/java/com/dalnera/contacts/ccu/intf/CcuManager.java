package com.dalnera.contacts.ccu.intf;

import android.content.Context;

/**
 * The app's one entry to continuous contacts upload (CCU): the startup task creates it on first use
 * and, for a user who syncs contacts, has its scheduler set up the periodic upload job. The
 * scheduler is the upload plug-in's; without the plug-in it stays null and nothing is scheduled.
 */
public class CcuManager {
    public static CcuManager instance;

    public final Context context;
    public CcuScheduler scheduler;

    public CcuManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
