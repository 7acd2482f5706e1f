/*
 * A text-message mutation: the shared send fields plus text, which getContent hands on as the
 * message's content.
 */
package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;

/**
 * Sends a text message.
 */
public final class TextMessage extends SendMessageMutation {
    public String text;

    TextMessage() {
    }

    public TextMessage(DirectThreadKey threadKey, String text, Long threadCursor, long timestamp) {
        super(threadKey, threadCursor, timestamp);
        this.text = text;
    }

    @Override
    public String getType() {
        // Stored with each saved mutation and used to find its parser when the saved mutations are
        // read back.
        return "send_text_message";
    }

    @Override
    public DirectItemType getItemType() {
        return DirectItemType.TEXT;
    }

    @Override
    public Object getContent() {
        return this.text;
    }
}
