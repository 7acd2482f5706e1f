package com.dalnera.common.lang.base;

/**
 * Hands out a value each time it is asked, made anew or kept, as the provider decides.
 */
public interface ValueProvider<T> {
    T get();
}
