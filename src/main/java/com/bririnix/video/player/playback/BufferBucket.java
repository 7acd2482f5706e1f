package com.bririnix.video.player.playback;

/** The 1-based buckets of BufferController.bufferSamples. */
public final class BufferBucket {
    /** The first (initial) buffer sample. */
    public static final int FIRST = 1;

    private BufferBucket() {
    }
}
