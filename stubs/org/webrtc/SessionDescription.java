package org.webrtc;

/**
 * Stand-in for WebRTC's session description (org.webrtc.SessionDescription),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public class SessionDescription {
    /** The kind of description. */
    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
