package com.bririnix.video.transcode.codec;

/** Which side of a codec uses a Surface instead of byte buffers. */
public enum CodecSurfaces {
    NONE, INPUT, OUTPUT
}
