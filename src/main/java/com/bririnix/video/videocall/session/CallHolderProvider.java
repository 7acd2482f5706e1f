/*
 * Serves as a javax.inject Provider: every get() builds a fresh CallHolder that points back at
 * this provider, which in turn holds the VideoCall session.
 */
package com.bririnix.video.videocall.session;

public final class CallHolderProvider implements javax.inject.Provider<com.bririnix.video.videocall.session.CallHolder> {

    public final VideoCall session;

    public CallHolderProvider(VideoCall session) {
        this.session = session;
    }

    @Override
    public final com.bririnix.video.videocall.session.CallHolder get() {
        return new com.bririnix.video.videocall.session.CallHolder(/* provider */ this);
    }
}
