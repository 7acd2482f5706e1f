/*
 * EventBus event carrying one typing indicator from another user, posted by TypingEventHandler.
 */
package com.bririnix.feed.comments.typing;

import com.dalnera.common.events.Event;

public class TypingEvent implements Event
{
    public final TypingComment typingComment;
    
    public TypingEvent(final TypingComment typingComment) {
        this.typingComment = typingComment;
    }
}
