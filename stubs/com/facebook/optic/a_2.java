package com.facebook.optic;

/**
 * Stand-in for the camera library's task callback (com.facebook.optic.a_2), the maker's own camera
 * code that no registry serves. It receives the result of a camera task or the exception that
 * stopped it.
 */
public interface a_2<T> {
    void a(T result);

    void a(Exception exception);
}
