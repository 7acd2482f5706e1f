package com.bririnix.video.transcode.codec;

/** A codec could not be created or configured; codecName names it so a retry can skip it. */
public class CodecCreateException extends Exception {
    public final String codecName;

    public CodecCreateException(String codecName, Throwable cause) {
        super("Cannot create codec " + codecName, cause);
        this.codecName = codecName;
    }
}
