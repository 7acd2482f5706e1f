/*
 * Wraps a DirectMessage as a list item that reports view type 35 and item id 0 for every instance;
 * ReplyPillViewHolder reads the message from it.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DirectMessage;

public final class MessageItem implements ListItem
{
    public final DirectMessage message;
    
    @Override
    public final int getViewType() {
        return 35;
    }
    
    @Override
    public final long getItemId() {
        return 0L;
    }
    
    public MessageItem(final DirectMessage message) {
        this.message = message;
    }
}
