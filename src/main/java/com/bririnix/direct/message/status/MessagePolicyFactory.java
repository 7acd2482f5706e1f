package com.bririnix.direct.message.status;

import com.dalnera.model.direct.DirectItemType;

public abstract class MessagePolicyFactory {
    /**
     * Set by DirectSessionManager when Direct starts (a PolicyFactory).
     */
    public static MessagePolicyFactory instance;

    public abstract DeliveryStatusPolicy getPolicy(DirectItemType directItemType);

    /** The policy of a message type (getPolicy). */
    public final DeliveryStatusPolicy forType(DirectItemType directItemType) {
        return getPolicy(directItemType);
    }
}
