package com.bririnix.direct.core;

import com.bririnix.direct.model.DirectMessage;

public interface DirectMessageCallback {
    void onDirectMessage(DirectMessage directMessage);
}
