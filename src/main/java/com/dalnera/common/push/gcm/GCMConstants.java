package com.dalnera.common.push.gcm;

/**
 * The push settings of this build: the sender id (project number) that push tokens are requested
 * for. Set once at start.
 */
public final class GCMConstants {
    public static GCMConstants instance;

    public final String senderId;

    public GCMConstants(String senderId) {
        this.senderId = senderId;
    }
}
