/*
 * Outer wrapper of a realtime typing payload, holding the parsed typing event.
 */
package com.bririnix.feed.comments.typing;

public final class TypingEnvelope
{
    public TypingComment comment;
}
