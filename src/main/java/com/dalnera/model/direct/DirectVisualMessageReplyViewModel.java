package com.dalnera.model.direct;

import java.util.Collections;

/**
 * What the camera needs to reply to a direct thread with a photo or video: the thread to send to,
 * the header text, up to two recipients to picture, and the text being replied to.
 */
public class DirectVisualMessageReplyViewModel {
    public final DirectVisualMessageTarget threadInfo;
    public final String headerText;
    public final String firstRecipient;
    public final String secondRecipient;
    public final boolean isGroup;
    public final String replyText;

    public DirectVisualMessageReplyViewModel(DirectVisualMessageTarget threadInfo, String headerText, String firstRecipient, String secondRecipient, boolean isGroup, String replyText) {
        this.threadInfo = threadInfo;
        this.headerText = headerText;
        this.firstRecipient = firstRecipient;
        this.secondRecipient = secondRecipient;
        this.isGroup = isGroup;
        this.replyText = replyText;
    }

    /** Replies to a thread known only by its id and title. */
    public DirectVisualMessageReplyViewModel(String threadId, String threadTitle, String firstRecipient, String secondRecipient, boolean isGroup, String replyText) {
        this(new DirectVisualMessageTarget(Collections.emptyList(), threadId, threadTitle, false), threadTitle, firstRecipient, secondRecipient, isGroup, replyText);
    }
}
