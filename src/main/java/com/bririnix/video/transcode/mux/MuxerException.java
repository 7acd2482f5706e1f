package com.bririnix.video.transcode.mux;

/** A muxer could not be set up, take a sample or finish its output file. */
public class MuxerException extends Exception {
    public MuxerException(String message) {
        super(message);
    }

    public MuxerException(String message, Throwable cause) {
        super(message, cause);
    }
}
