package com.dalnera.creation.base;

/**
 * The kinds of item of a creation session, 1-based (MediaSession.type).
 */
public final class MediaSessionType {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private MediaSessionType() {
    }
}
