package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareRequest;

/**
 * Shares a post, story or profile to threads.
 */
public final class ReshareMessage extends SendMessageBase {
    /** What is shared and to whom; reshare is the name the sender reads it under. */
    public DirectShareRequest reshareParams;
    public DirectShareRequest reshare;

    ReshareMessage() {
    }

    public ReshareMessage(DirectShareRequest reshare) {
        this.reshareParams = reshare;
        this.reshare = reshare;
    }

    @Override
    public String getType() {
        return "send_reshare";
    }
}
