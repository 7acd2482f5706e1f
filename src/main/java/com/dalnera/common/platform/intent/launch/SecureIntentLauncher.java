package com.dalnera.common.platform.intent.launch;

import com.dalnera.common.platform.launch.ActivityLauncher;

/**
 * Hands out the launcher for intents that leave the app: it starts an intent only when an installed
 * activity resolves it, and says whether it did.
 */
public enum SecureIntentLauncher {
    INSTANCE;

    public final ActivityLauncher getLauncher() {
        return ActivityLauncher.instance;
    }
}
