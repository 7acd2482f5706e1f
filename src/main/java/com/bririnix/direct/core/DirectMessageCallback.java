package com.bririnix.direct.core;

import com.dalnera.model.direct.DirectMessage;

public interface DirectMessageCallback {
    void onDirectMessage(DirectMessage directMessage);
}
