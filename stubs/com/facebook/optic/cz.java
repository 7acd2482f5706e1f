package com.facebook.optic;

/**
 * Stand-in for the camera library's base callback (com.facebook.optic.cz), the maker's own camera
 * code that no registry serves. Callers extend it to hear a camera result or its error.
 */
public abstract class cz<T> implements a_2<T> {
    @Override
    public abstract void a(T result);

    @Override
    public abstract void a(Exception exception);
}
