/*
 * A comment typing event: who is typing, on which media, and the subscription id.
 */
package com.bririnix.feed.comments.typing;

public final class TypingComment
{
    public String clientSubscriptionId;
    public CommenterUser commenter;
    public String mediaId;
}
