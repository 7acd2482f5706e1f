package com.bririnix.video.live.streaming.common;

/**
 * Int constants 1 to 3. fromValue maps a zero-based index onto them, so 0 gives IDLE.
 */
public final class RendererState {
    public static final int IDLE = 1;
    public static final int RUNNING = 2;
    public static final int STOPPED = 3;
    /** The first level, under which no warning is shown. */
    public static final int NONE = IDLE;
    /** The quality levels in order (the debug text's colours follow them): IDLE, RUNNING, STOPPED. */
    public static final int FIRST = IDLE;
    public static final int SECOND = RUNNING;
    public static final int THIRD = STOPPED;
    private static final int[] $VALUES;

    static {
        $VALUES = new int[]{RendererState.IDLE, RendererState.RUNNING, RendererState.STOPPED};
    }

    protected RendererState() {
        super();
    }

    /**
     * Values outside 0 to 2 throw.
     */
    public static int fromValue(int value) {
        switch(value) {
            case 0: {
                return IDLE;
            }
            case 1: {
                return RUNNING;
            }
            case 2: {
                return STOPPED;
            }
            default: {
                throw new IllegalArgumentException("Unknown state value: " + value);
            }
        }
    }

    public static int[] values() {
        // Returns a copy so callers cannot change the shared array.
        return ($VALUES.clone());
    }
}
