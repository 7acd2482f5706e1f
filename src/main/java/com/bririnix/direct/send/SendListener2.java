package com.bririnix.direct.send;

/**
 * Adds start and success callbacks to the error-only SendResultListener.
 */
public interface SendListener2 extends SendResultListener {
    void onStart();

    void onSuccess(String serverId, String clientContext, long itemTimestamp);
}
