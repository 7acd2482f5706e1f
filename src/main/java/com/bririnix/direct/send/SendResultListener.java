package com.bririnix.direct.send;

import com.bririnix.direct.send.error.SendError;

/**
 * The error callback shared by send listeners; DirectItemSendListener adds start and success.
 */
public interface SendResultListener {
    void onError(SendError sendError);
}
