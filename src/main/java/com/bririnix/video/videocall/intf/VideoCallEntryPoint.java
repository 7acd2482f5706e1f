/*
 * Names where a video call was started from, each with a string key that toString returns and
 * fromKey maps back, so keys round-trip through strings.
 */
package com.bririnix.video.videocall.intf;

import java.util.Locale;

public enum VideoCallEntryPoint {
    PUSH_NOTIFICATION("video_call_push_notification"),
    IN_APP_NOTIFICATION("video_call_in_app_notification"),
    DIRECT("video_call_direct"),
    RING("ring");
    
    public final String key;
    
    private VideoCallEntryPoint(String key){
        this.key = key;
    }
    
    @Override
    public String toString() {
        return this.key;
    }
    
    public static VideoCallEntryPoint fromKey(String key) {
        for (VideoCallEntryPoint source : values()) {
            if (source.key.equals(key)) {
                return source;
            }
        }
        // Unknown keys, including null, throw rather than returning a default.
        throw new RuntimeException(String.format(Locale.US, "Source %s not found", new Object[] { key }));
    }
}
