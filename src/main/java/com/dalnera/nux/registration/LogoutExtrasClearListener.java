/*
 * Event receiver, registered by the extras cache for logout events, that deletes the saved
 * registration-flow extras entry whenever it receives an event.
 */
package com.dalnera.nux.registration;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class LogoutExtrasClearListener implements EventReceiver {
    final RegistrationFlowExtrasCache cache;

    LogoutExtrasClearListener(RegistrationFlowExtrasCache registrationFlowExtrasCache) {
        this.cache = registrationFlowExtrasCache;
    }

    @Override
    public final void onEvent(Event event) {
        this.cache.extrasStore.remove("reg_flow_extras_serialize_key");
    }
}
