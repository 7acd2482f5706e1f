/*
 * Static helpers that queue stream-added or error tasks on the BackgroundExecutor. A null
 * forwarder means nothing is queued.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.video.common.SessionEventForwarder;
import com.dalnera.common.executor.BackgroundExecutor;

public final class SessionEvents {
    public static void postStream(SessionEventForwarder sessionEventForwarder, StreamRenderer track) {
        if (sessionEventForwarder != null) {
            BackgroundExecutor.execute(new TrackAddedTask(sessionEventForwarder, track));
        }
    }

    public static void postError(SessionEventForwarder sessionEventForwarder, String message) {
        if (sessionEventForwarder != null) {
            BackgroundExecutor.execute(new ErrorNotifyTask(sessionEventForwarder, message));
        }
    }

    /** A remote stream was added: as postStream. */
    public static void notifyStreamAdded(SessionEventForwarder sessionEventForwarder, StreamRenderer track) {
        postStream(sessionEventForwarder, track);
    }
}
