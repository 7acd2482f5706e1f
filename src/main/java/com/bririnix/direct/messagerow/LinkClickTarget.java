/*
 * Pairs a link message holder with a sender id; LinkMessageViewHolder hands one to SpanApplier as
 * the inline link target.
 */
package com.bririnix.direct.messagerow;

public final class LinkClickTarget
{
    public final String senderId;
    public final LinkMessageViewHolder owner;
    
    LinkClickTarget(final LinkMessageViewHolder owner, final String senderId) {
        this.owner = owner;
        this.senderId = senderId;
    }
}
