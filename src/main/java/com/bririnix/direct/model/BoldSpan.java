package com.bririnix.direct.model;

/**
 * A bold range of an action log line, from start (inclusive) to end (exclusive).
 */
public final class BoldSpan {
    public int start;
    public int end;
}
