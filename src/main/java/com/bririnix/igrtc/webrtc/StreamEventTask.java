/*
 * Callback that, when invoked, queues a MessageTask with the stream's label for the session's
 * event listener, reading the listener at call time rather than at construction.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.MessageTask;
import com.bririnix.video.common.SessionEventForwarder;
import com.dalnera.common.callback.Callback;
import com.dalnera.common.executor.BackgroundExecutor;

final class StreamEventTask extends Callback {
    final StreamAddHandler owner;

    StreamEventTask(StreamAddHandler streamAddHandler) {
        owner = streamAddHandler;
    }

    @Override
    public final void invoke() {
        SessionEventForwarder sessionEventForwarder = owner.observer.connection.eventListener;
        String streamLabel = owner.streamLabel;
        // With no listener the call does nothing.
        if (sessionEventForwarder != null) {
            BackgroundExecutor.execute(new MessageTask(sessionEventForwarder, streamLabel));
        }
    }
}
