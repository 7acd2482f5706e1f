/*
 * Groups a codec name, an enabled flag and encoder settings. The constructor writes width and
 * height into the given SessionInfo, so the caller's object is changed, and a null SessionInfo
 * throws.
 */
package com.bririnix.igrtc.codec;

public final class VideoConfig {
    public boolean enabled;
    public final SessionInfo encoderSettings;
    public String codecName;
    public VideoConfig(String codecName, int width, int height, boolean enabled, SessionInfo sessionInfo) {
        this.codecName = codecName;
        this.enabled = enabled;
        this.encoderSettings = sessionInfo;
        this.encoderSettings.width = width;
        this.encoderSettings.height = height;
    }
}
