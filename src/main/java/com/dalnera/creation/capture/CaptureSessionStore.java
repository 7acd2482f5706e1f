package com.dalnera.creation.capture;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of the media captured in the current creation session, in album order (kept aligned
 * with the session's media by the album editor).
 */
public final class CaptureSessionStore {
    private static final CaptureSessionStore INSTANCE = new CaptureSessionStore();

    public final List<String> mediaPaths = new ArrayList<>();

    private CaptureSessionStore() {
    }

    public static CaptureSessionStore getInstance() {
        return INSTANCE;
    }
}
