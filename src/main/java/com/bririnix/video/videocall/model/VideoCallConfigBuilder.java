/*
 * Collects the ten call-screen flags in public mutable fields and freezes them into an immutable
 * VideoCallConfig on build(); to change one flag, copy the current config into a new builder, set
 * that field and build again.
 */
package com.bririnix.video.videocall.model;

/** Builds a {@link VideoCallConfig}, from scratch (controls shown) or from a copy of one. */
public final class VideoCallConfigBuilder {
    public boolean micEnabled;
    public boolean cameraEnabled;
    public boolean minimized;
    public boolean cameraSwitchEnabled;
    public boolean cameraSwitched;
    public boolean inCall;
    public boolean minimizeEnabled;
    public boolean ended;
    public boolean controlsVisible = true;
    public boolean controlsLocked;

    public VideoCallConfigBuilder() {
    }

    /**
     * Copies every flag except cameraSwitched, which starts false again, so a one-time camera
     * switch does not carry into later configs.
     */
    public VideoCallConfigBuilder(VideoCallConfig config) {
        this.micEnabled = config.micEnabled;
        this.cameraEnabled = config.cameraEnabled;
        this.minimized = config.minimized;
        this.cameraSwitchEnabled = config.cameraSwitchEnabled;
        this.inCall = config.inCall;
        this.minimizeEnabled = config.minimizeEnabled;
        this.ended = config.ended;
        this.controlsVisible = config.controlsVisible;
        this.controlsLocked = config.controlsLocked;
    }

    public VideoCallConfig build() {
        return new VideoCallConfig(this);
    }
}
