/*
 * Builds three lookup tables once, at class initialization, mapping view modes, streaming states
 * and renderer states to small case numbers starting at 1. Slots left unset hold 0.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.live.streaming.common.RendererState;

public final class StreamingStateMaps {

    /**
     * Indexed by a ViewMode constant's value minus one, and sized by the number of ViewMode
     * values.
     */
    static final int[] viewModeMap = new int[ViewMode.values().length];

    /**
     * Indexed by StreamingState ordinal. Every state gets a number, from CONNECTING as 1 to
     * STOPPED as 8, in an order that differs from the enum's.
     */
    static final int[] streamingStateMap;

    /**
     * Indexed by a RendererState constant's value minus one.
     */
    public static final int[] statusMap = new int[RendererState.values().length];

    static {
        // Each entry sits in its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0. Any other error, such as an index outside the array, is not caught and fails
        // class initialization.
        try {
            viewModeMap[ViewMode.effectCount - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            viewModeMap[ViewMode.effects - 1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            viewModeMap[ViewMode.preview - 1] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            viewModeMap[ViewMode.owner - 1] = 4;
        } catch (NoSuchFieldError e) {
        }

        streamingStateMap = new int[StreamingState.values().length];

        try {
            streamingStateMap[StreamingState.CONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            streamingStateMap[StreamingState.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            streamingStateMap[StreamingState.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            streamingStateMap[StreamingState.RESUMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            streamingStateMap[StreamingState.STARTED_MATCHING_CONTENT_DETECTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            streamingStateMap[StreamingState.STARTED_AUDIO_ONLY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            streamingStateMap[StreamingState.STOPPED_SUMMARY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            streamingStateMap[StreamingState.STOPPED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            statusMap[RendererState.FIRST - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            statusMap[RendererState.SECOND - 1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            statusMap[RendererState.THIRD - 1] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
