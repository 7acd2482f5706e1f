package com.facebook.video.heroplayer.ipc;

/**
 * Stand-in for the video player service's run-time settings
 * (com.facebook.video.heroplayer.ipc.DynamicPlayerSettings), outside code that no registry serves; the video player service itself is not part of this build.
 * Three integer settings; -1 leaves one as it is.
 */
public final class DynamicPlayerSettings {
    public final int a;
    public final int b;
    public final int c;

    public DynamicPlayerSettings(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
