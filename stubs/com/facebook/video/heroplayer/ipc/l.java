package com.facebook.video.heroplayer.ipc;

/**
 * Stand-in for the kinds of notification of the video player service
 * (com.facebook.video.heroplayer.ipc.l), outside code that no registry serves; the video player
 * service itself is not part of this build. A notification reaches the app's result receiver with
 * its kind's position (ordinal) as the result code; a(code) gives the kind back (UNKNOWN for a code it lacks).
 */
public enum l {
    UNKNOWN,
    PREFETCH_COMPLETE,
    PREFETCH_CANCELED;

    public static l a(int code) {
        l[] kinds = values();
        return code >= 0 && code < kinds.length ? kinds[code] : UNKNOWN;
    }
}
