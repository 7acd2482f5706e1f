package org.webrtc;

/** SHELL */
public class VideoRenderer {
    public interface Callbacks {
    }
    public static class I420Frame {
    }
}
