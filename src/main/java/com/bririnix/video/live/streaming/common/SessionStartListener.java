package com.bririnix.video.live.streaming.common;

final class SessionStartListener
implements com.facebook.video.common.livestreaming.d {
    final com.facebook.video.common.livestreaming.ae liveConfig;
    final LiveStreamRenderer renderer;

    SessionStartListener(LiveStreamRenderer liveStreamRenderer, com.facebook.video.common.livestreaming.ae liveConfig) {
        this.renderer = liveStreamRenderer;
        this.liveConfig = liveConfig;
    }

    @Override
    public final void a() {
        // Order matters: the session's old pipeline output is released before a new one is
        // attached with the full config.
        this.renderer.releaseOutput(this.liveConfig.mediaOutput);
        this.renderer.attachOutput(this.liveConfig);
    }
}
