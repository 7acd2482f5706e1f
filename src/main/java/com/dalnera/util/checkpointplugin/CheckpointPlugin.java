package com.dalnera.util.checkpointplugin;

import com.dalnera.util.checkpoint.ChallengeManager;
import com.dalnera.util.checkpoint.intf.CheckpointHandler;

/**
 * Gives the React checkpoint screens the app's challenge manager.
 */
public final class CheckpointPlugin {

    /** The registered manager; null before the app has started. */
    public static ChallengeManager getManager() {
        return CheckpointHandler.instance;
    }
}
