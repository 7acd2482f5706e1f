package com.bririnix.video.videocall.model;

/**
 * What the call screen shows: mic and camera on or off, the controls shown or hidden, the camera
 * switch, whether the call is under way, minimized or ended. Made with {@link VideoCallConfigBuilder};
 * a change makes a new config.
 */
public final class VideoCallConfig {
    public final boolean micEnabled;
    public final boolean cameraEnabled;
    public final boolean minimized;
    public final boolean cameraSwitchEnabled;
    /** Whether the camera was just switched (the switch button turns once). */
    public final boolean cameraSwitched;
    public final boolean inCall;
    public final boolean minimizeEnabled;
    public final boolean ended;
    /** Whether the top and bottom bars show. */
    public final boolean controlsVisible;
    /** Whether taps on the call view are ignored (no controls toggle, no camera switch). */
    public final boolean controlsLocked;

    VideoCallConfig(VideoCallConfigBuilder builder) {
        this.micEnabled = builder.micEnabled;
        this.cameraEnabled = builder.cameraEnabled;
        this.minimized = builder.minimized;
        this.cameraSwitchEnabled = builder.cameraSwitchEnabled;
        this.cameraSwitched = builder.cameraSwitched;
        this.inCall = builder.inCall;
        this.minimizeEnabled = builder.minimizeEnabled;
        this.ended = builder.ended;
        this.controlsVisible = builder.controlsVisible;
        this.controlsLocked = builder.controlsLocked;
    }
}
