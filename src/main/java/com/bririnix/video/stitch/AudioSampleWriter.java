package com.bririnix.video.stitch;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** Writes samples into the audio track of a {@link MediaMuxerOutput}. */
public final class AudioSampleWriter implements SampleWriter {
    private final MediaMuxerOutput output;

    public AudioSampleWriter(MediaMuxerOutput output) {
        this.output = output;
    }

    @Override
    public void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.output.writeAudioSample(buffer, info);
    }
}
