package com.dalnera.common.time;

/**
 * A source of the current time in milliseconds, so that timing code can be run on a clock other
 * than the real one.
 */
public interface Clock {
    long now();
}
