package com.bririnix.video.transcode.codec;

/** Whether a codec decodes or encodes. */
public enum CodecMode {
    DECODER, ENCODER
}
