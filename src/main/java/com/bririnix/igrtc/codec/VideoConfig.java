package com.bririnix.igrtc.codec;

public final class VideoConfig {
    public boolean enabled;
    public final SessionInfo encoderSettings;
    public String codecName;
    /**
     * Writes width and height into the passed SessionInfo, which must not be null and is mutated
     * in place.
     */
    public VideoConfig(String str, int i, int i2, boolean z, SessionInfo sessionInfo) {
        this.codecName = str;
        this.enabled = z;
        this.encoderSettings = sessionInfo;
        this.encoderSettings.width = i;
        this.encoderSettings.height = i2;
    }
}
