/*
 * An unchecked exception that carries a WebRTC error message and is recorded as a session's
 * failure.
 */
package com.bririnix.igrtc.codec;

public final class WebRtcException extends RuntimeException {
    public WebRtcException(String message) {
        super(message);
    }
}
