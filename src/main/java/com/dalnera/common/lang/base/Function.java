package com.dalnera.common.lang.base;

/**
 * Turns one value into another.
 */
public interface Function<F, T> {
    T apply(F input);
}
