/*
 * Analytics session that reports the module name stored on one message, with the same body as
 * RetryModuleName and PublicSendModuleName. The field is read on every call.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.analytics.intf.AnalyticsSession;

final class SendModuleName implements AnalyticsSession {
    final DirectMutationManager controller;
    final DirectMessage message;

    SendModuleName(DirectMutationManager manager, DirectMessage message) {
        controller = manager;
        this.message = message;
    }

    @Override 
    public final String getModuleName() {
        return message.moduleName;
    }
}
