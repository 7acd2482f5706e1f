package org.webrtc;

/**
 * Stand-in for WebRTC's media track (org.webrtc.MediaStreamTrack),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. A track has an id and
 * can be switched on and off.
 */
public abstract class MediaStreamTrack {
    private final String id;
    private boolean enabled = true;
    private boolean disposed;

    protected MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enabled) {
        if (disposed) {
            return false;
        }
        this.enabled = enabled;
        return true;
    }

    public void dispose() {
        disposed = true;
    }
}
