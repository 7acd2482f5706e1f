package com.bririnix.video.stitch;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** Writes the samples of one track into an output. */
public interface SampleWriter {
    void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info);
}
