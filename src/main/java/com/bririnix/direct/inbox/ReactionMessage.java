package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectItemKey;
import com.dalnera.model.direct.DirectThreadKey;

/**
 * Adds (or removes) the viewer's reaction on a message of a thread.
 */
public final class ReactionMessage extends SendMessageBase {
    public DirectThreadKey threadKey;
    /** The message reacted to; messageId is the name it is stored under. */
    public String itemId;
    public String messageId;
    public DirectItemKey reaction;
    public DirectItemKey reactionMutation;

    ReactionMessage() {
    }

    public ReactionMessage(DirectThreadKey threadKey, String itemId, DirectItemKey reaction) {
        this.threadKey = threadKey;
        this.itemId = itemId;
        this.messageId = itemId;
        this.reaction = reaction;
        this.reactionMutation = reaction;
    }

    @Override
    public String getType() {
        return "send_reaction";
    }
}
