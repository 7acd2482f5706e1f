package com.bririnix.video.live.streaming.controller;

import javax.a.a;

/**
 * Returns the controller's session as of each call, which may be null.
 */
final class StreamingSessionProvider implements a {
    final GuestStreamingController controller;

    StreamingSessionProvider(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final Object a() {
        return this.controller.session;
    }
}
