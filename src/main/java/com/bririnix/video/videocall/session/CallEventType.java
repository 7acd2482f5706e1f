package com.bririnix.video.videocall.session;

/**
 * Which session callback a stream event (IceCandidateHolder) came from: a stream (onStream), a
 * stream removed (onMessageReceived) or a stream added (onStreamAdded).
 */
final class CallEventType {
    static final int STREAM = 1;
    static final int STREAM_REMOVED = 2;
    static final int STREAM_ADDED = 3;

    private CallEventType() {
    }

    static int[] values() {
        return new int[] {STREAM, STREAM_REMOVED, STREAM_ADDED};
    }
}
