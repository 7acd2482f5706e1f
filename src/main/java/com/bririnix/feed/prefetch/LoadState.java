package com.bririnix.feed.prefetch;

/**
 * The states of a load (a feed page, an image), kept as ints: a new loader's field starts at 0,
 * IDLE. The states after IDLE are numbered from 1, in the order values() gives them.
 */
public final class LoadState {
    public static final int IDLE = 0;
    public static final int INITIAL = IDLE;
    public static final int LOADING = 1;
    public static final int PREVIEW_LOADED = 2;
    public static final int LOADED = 3;
    public static final int FAILED = 4;
    public static final int ERROR = FAILED;

    private LoadState() {
    }

    /** The states a load passes through once started, LOADING first. */
    public static int[] values() {
        return new int[]{LOADING, PREVIEW_LOADED, LOADED, FAILED};
    }
}
