package com.bririnix.direct.message.status;

import com.dalnera.model.direct.DirectItemType;

public abstract class MessagePolicyFactory {
    /**
     * Static field that stays null until an implementation is assigned.
     */
    public static MessagePolicyFactory instance;

    public abstract DeliveryStatusPolicy getPolicy(DirectItemType directItemType);
}
