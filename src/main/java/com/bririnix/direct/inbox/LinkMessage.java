/*
 * A send-message mutation of type LINK whose content is the LinkContent held in link.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.LinkContent;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;

/**
 * Sends a text that holds a link.
 */
public final class LinkMessage extends SendMessageMutation {
    /**
     * Stays null after the no-argument constructor unless the parser meets a link field.
     */
    public LinkContent link;

    LinkMessage() {
    }

    public LinkMessage(DirectThreadKey threadKey, LinkContent link, Long threadCursor, long timestamp) {
        super(threadKey, threadCursor, timestamp);
        this.link = link;
    }

    @Override
    public String getType() {
        return "send_link_message";
    }

    @Override
    public DirectItemType getItemType() {
        return DirectItemType.LINK;
    }

    @Override
    public Object getContent() {
        return this.link;
    }
}
