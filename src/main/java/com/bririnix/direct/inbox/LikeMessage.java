/*
 * A send-message mutation whose item type is LIKE and whose content is a new DirectLike on each
 * getContent call.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectLike;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;

/**
 * Sends a like (a heart) to a thread.
 */
public final class LikeMessage extends SendMessageMutation {
    /**
     * No-argument constructor for LikeMessageParser, which fills the fields from stored JSON.
     */
    LikeMessage() {
    }

    public LikeMessage(DirectThreadKey threadKey, Long threadCursor, long timestamp) {
        super(threadKey, threadCursor, timestamp);
    }

    @Override
    public String getType() {
        return "send_like_message";
    }

    @Override
    public DirectItemType getItemType() {
        return DirectItemType.LIKE;
    }

    @Override
    public Object getContent() {
        return new DirectLike();
    }
}
