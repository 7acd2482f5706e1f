/*
 * A LiveStreamingError with the fixed code 2010 and all three trailing flags false, built from a
 * capture source plus an error name, a label or an exception.
 */
package com.bririnix.video.live.streaming.common;

import com.facebook.video.common.livestreaming.LiveStreamingError;

public final class LiveStreamingFailure
extends LiveStreamingError {
    public LiveStreamingFailure(String captureSource, Exception e) {
        this(captureSource, null, e);
    }

    public LiveStreamingFailure(String captureSource, String errorName) {
        this(captureSource, errorName, errorName);
    }

    public LiveStreamingFailure(String captureSource, String errorName, String errorLabel) {
        super(2010, captureSource, errorName, errorLabel, "", false, false, false);
    }

    public LiveStreamingFailure(String captureSource, String errorName, Throwable e) {
        // A null name falls back to the exception's message. For example, an exception with
        // message "m" and no cause gives name "m", label "m" and an empty third text, while a null
        // exception gives three empty texts.
        super(2010, captureSource, errorName == null ? (e != null ? e.getMessage() : "") : errorName, e != null ? e.getMessage() : "", e != null && e.getCause() != null ? e.getCause().toString() : "", false, false, false);
    }
}
