/*
 * Analytics session whose module name is read from the given message on each call, so a later
 * change to the message shows up.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.analytics.intf.AnalyticsSession;

final class RetryModuleName implements AnalyticsSession {
    final DirectMutationManager controller;
    final DirectMessage message;

    RetryModuleName(DirectMutationManager controller, DirectMessage message) {
        this.controller = controller;
        this.message = message;
    }

    @Override 
    public final String getModuleName() {
        return message.moduleName;
    }
}
