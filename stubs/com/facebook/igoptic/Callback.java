package com.facebook.igoptic;

/**
 * Stand-in for the camera library's result callback (com.facebook.igoptic.Callback), outside code
 * that no registry serves: it receives the value of a camera operation or the exception that
 * stopped it.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(Exception exception);
}
