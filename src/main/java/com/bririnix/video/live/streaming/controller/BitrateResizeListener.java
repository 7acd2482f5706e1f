package com.bririnix.video.live.streaming.controller;

/**
 * What {@link BitrateResizer} tells when the adaptive bitrate changes the encoded size: the
 * session (streamer) whose live frame takes the new video size and whose logger records it.
 */
final class BitrateResizeListener {
    final LiveBroadcastSession streamer;

    BitrateResizeListener(LiveBroadcastSession session) {
        this.streamer = session;
    }
}
