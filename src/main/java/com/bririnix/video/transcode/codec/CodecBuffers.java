package com.bririnix.video.transcode.codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** One buffer of a codec with the info of the sample it holds. */
public interface CodecBuffers {
    ByteBuffer getBuffer();

    void setBufferInfo(int size, long presentationTimeUs, int flags);

    MediaCodec.BufferInfo getBufferInfo();
}
