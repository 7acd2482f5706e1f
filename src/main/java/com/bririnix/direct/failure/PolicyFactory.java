/*
 * Answers getPolicy from PolicyRegistry's map, so repeated calls share one instance per type and
 * an unregistered type gets null.
 */
package com.bririnix.direct.failure;

import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import com.dalnera.model.direct.DirectItemType;

public final class PolicyFactory extends MessagePolicyFactory {
    @Override
    public final DeliveryStatusPolicy getPolicy(DirectItemType directItemType) {
        return PolicyRegistry.policies.get(directItemType);
    }
}
