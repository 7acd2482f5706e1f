package com.bririnix.video.stitch;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** Writes samples into the video track of a {@link MediaMuxerOutput}. */
public final class VideoSampleWriter implements SampleWriter {
    private final MediaMuxerOutput output;

    public VideoSampleWriter(MediaMuxerOutput output) {
        this.output = output;
    }

    @Override
    public void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.output.writeVideoSample(buffer, info);
    }
}
