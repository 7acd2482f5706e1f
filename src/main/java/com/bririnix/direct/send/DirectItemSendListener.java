/*
 * Send callbacks: a start, then the server id, client context and timestamp on success.
 */
package com.bririnix.direct.send;

public interface DirectItemSendListener extends SendResultListener {
    void onStart();

    void onSuccess(String serverId, String clientContext, long itemTimestamp);
}
