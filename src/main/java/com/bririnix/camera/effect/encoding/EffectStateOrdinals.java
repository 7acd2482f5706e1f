/*
 * Fills a table once, when the class loads, that gives each EncoderState ordinal a case number: 1
 * for STARTED, 2 for ENCODING_FINISH_REQUESTED, 3 for FINISHED, 4 for ERRORED and 5 for CANCELLED.
 */
package com.bririnix.camera.effect.encoding;

// Maps EncodingState constants to the indices used by switch statements.
public final class EffectStateOrdinals {
    /**
     * The table is sized to the count of EncoderState constants, and any constant not assigned
     * below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$bririnix$camera$effect$mq$EncodingState = new int[EncoderState.values().length];

    static {
        // Each entry has its own try, so a constant missing at runtime throws NoSuchFieldError for
        // that entry alone and the other entries are still filled.
        try {
            $SwitchMap$com$bririnix$camera$effect$mq$EncodingState[EncoderState.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bririnix$camera$effect$mq$EncodingState[EncoderState.ENCODING_FINISH_REQUESTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bririnix$camera$effect$mq$EncodingState[EncoderState.FINISHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bririnix$camera$effect$mq$EncodingState[EncoderState.ERRORED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bririnix$camera$effect$mq$EncodingState[EncoderState.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
