package com.bririnix.video.transcode.media;

/** A media codec failed while it was being configured, started or fed. */
public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
