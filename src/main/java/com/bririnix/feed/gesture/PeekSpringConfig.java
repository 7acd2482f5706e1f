package com.bririnix.feed.gesture;

/** The end values of the peek's springs: at rest (closed) and at the open peek. */
public final class PeekSpringConfig {
    public static final double REST_VALUE = 0.0;
    public static final double PEEK_VALUE = 1.0;

    private PeekSpringConfig() {
    }
}
