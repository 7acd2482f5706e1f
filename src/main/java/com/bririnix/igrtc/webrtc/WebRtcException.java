/*
 * An unchecked exception that carries a message and its cause.
 */
package com.bririnix.igrtc.webrtc;

public final class WebRtcException extends RuntimeException {
    public WebRtcException(String message, Throwable cause) {
        super(message, cause);
    }
}
