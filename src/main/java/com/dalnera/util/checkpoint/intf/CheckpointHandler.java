package com.dalnera.util.checkpoint.intf;

import com.dalnera.util.checkpoint.ChallengeManager;

/**
 * Where the app registers, at start, the manager that shows security checkpoint challenges that
 * API replies ask for.
 */
public final class CheckpointHandler {
    public static ChallengeManager instance;
}
