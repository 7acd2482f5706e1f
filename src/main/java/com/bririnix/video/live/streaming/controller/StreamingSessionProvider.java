/*
 * Returns the controller's session as it stands at each get call, so callers may receive null when
 * no session is set.
 */
package com.bririnix.video.live.streaming.controller;

import javax.inject.Provider;

final class StreamingSessionProvider implements Provider {
    final GuestStreamingController controller;

    StreamingSessionProvider(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final Object get() {
        return this.controller.session;
    }
}
