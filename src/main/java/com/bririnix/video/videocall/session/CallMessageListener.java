/*
 * Listens for messages on a VideoCall session but ignores them, since onMessage does nothing with
 * the type or peer.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.video.common.MessageListener;

final class CallMessageListener implements MessageListener {

    final VideoCall session;

    CallMessageListener(VideoCall session) {
        this.session = session;
    }

    @Override
    public final void onMessage(String type, String peer) {}
}
