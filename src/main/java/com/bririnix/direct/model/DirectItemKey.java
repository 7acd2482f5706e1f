package com.bririnix.direct.model;

/**
 * A reaction on a message: its type ("like"), whether it is being created or deleted, the item it
 * is on, and its emoji value.
 */
public final class DirectItemKey {
    public String reactionType;
    public String reactionStatus;
    public String itemId;
    public String value;

    public DirectItemKey(String reactionType, String reactionStatus, String itemId, String value) {
        this.reactionType = reactionType;
        this.reactionStatus = reactionStatus;
        this.itemId = itemId;
        this.value = value;
    }

}
