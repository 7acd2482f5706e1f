package com.facebook.cameracore.session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the camera core's session logger (com.facebook.cameracore.session.SessionLogger),
 * outside code that no registry serves: it keeps what a session's renderer takes in (its video
 * input's name and size, and the names of its effect inputs) for the session's log.
 */
public final class SessionLogger {
    private SessionLogger() {
    }

    /** Records the class names of the inputs, in order. */
    public static void logInputs(SessionInfo sessionInfo, Collection<?> inputs) {
        sessionInfo.inputNames.clear();
        for (Object input : inputs) {
            sessionInfo.inputNames.add(input.getClass().getSimpleName());
        }
    }

    /** What one session's renderer takes in. */
    public static final class SessionInfo {
        public final VideoInputInfo videoInputInfo = new VideoInputInfo();
        public final List<String> inputNames = new ArrayList<>();
    }

    /** The video input's name and "heightxwidth" size, null while there is none. */
    public static final class VideoInputInfo {
        public String inputName;
        public String inputSize;
    }
}
