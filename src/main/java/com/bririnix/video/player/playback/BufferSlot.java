package com.bririnix.video.player.playback;

/**
 * The buffer adjustments a {@link BufferController} keeps, one slot each in its bufferSamples
 * (indexed by the slot minus one): the level measured while playing, the extra after a stall, and
 * the buffer kept while playback is stable.
 */
public final class BufferSlot {
    public static final int LEVEL = 1;
    public static final int STALL = 2;
    public static final int STABLE = 3;

    private BufferSlot() {
    }

    /** Every slot, in order. */
    public static int[] values() {
        return new int[]{LEVEL, STALL, STABLE};
    }
}
