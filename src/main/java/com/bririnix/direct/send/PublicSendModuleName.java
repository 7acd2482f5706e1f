/*
 * Analytics session that reports the module name stored on one direct message. It is the public
 * counterpart of SendModuleName and RetryModuleName, which read the same field.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.analytics.intf.AnalyticsSession;

public final class PublicSendModuleName implements AnalyticsSession {
    final DirectMutationManager controller;
    final DirectMessage message;

    public PublicSendModuleName(DirectMutationManager manager, DirectMessage directMessage) {
        controller = manager;
        message = directMessage;
    }

    @Override 
    public final String getModuleName() {
        return message.moduleName;
    }
}
