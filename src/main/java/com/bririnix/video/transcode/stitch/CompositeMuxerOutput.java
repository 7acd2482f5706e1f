/*
 * Fans each muxer call out to every wrapped output in array order, so one render can be written
 * to, say, a single mp4 and a segmented upload together. Setup calls (path, tracks, orientation,
 * start) and sample writes go to each output in turn and stop at the first output that throws, so
 * later outputs never get that call. stop instead reaches every output. With an empty array every
 * call does nothing, and stop throws nothing.
 */
package com.bririnix.video.transcode.stitch;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.bririnix.video.transcode.mux.MuxerException;

import java.nio.ByteBuffer;

/** Writes the same render into several outputs at once, in the given order. */
public final class CompositeMuxerOutput implements MuxerOutput {
    /**
     * Held as passed in; the order here is the order in which every call is made.
     */
    private final MuxerOutput[] outputs;

    public CompositeMuxerOutput(MuxerOutput[] outputs) {
        this.outputs = outputs;
    }

    @Override
    public void setOutputPath(String path) throws MuxerException {
        for (MuxerOutput output : this.outputs) {
            output.setOutputPath(path);
        }
    }

    @Override
    public void addVideoTrack(MediaFormat format) throws MuxerException {
        for (MuxerOutput output : this.outputs) {
            output.addVideoTrack(format);
        }
    }

    @Override
    public void addAudioTrack(MediaFormat format) throws MuxerException {
        for (MuxerOutput output : this.outputs) {
            output.addAudioTrack(format);
        }
    }

    @Override
    public void setOrientationHint(int degrees) {
        for (MuxerOutput output : this.outputs) {
            output.setOrientationHint(degrees);
        }
    }

    @Override
    public void start() throws MuxerException {
        for (MuxerOutput output : this.outputs) {
            output.start();
        }
    }

    /** Each output reads the sample from the same position, so the buffer is rewound for each. */
    @Override
    public void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        // The position is read once, before the loop. If the first output reads the sample up to
        // its limit, the next output would otherwise see an empty buffer. The limit and info are
        // shared unchanged.
        int position = buffer.position();
        for (MuxerOutput output : this.outputs) {
            buffer.position(position);
            output.writeVideoSample(buffer, info);
        }
    }

    @Override
    public void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        int position = buffer.position();
        for (MuxerOutput output : this.outputs) {
            buffer.position(position);
            output.writeAudioSample(buffer, info);
        }
    }

    /** Every output is stopped even when one fails; the first failure is then thrown. */
    @Override
    public void stop(boolean cancelled) throws MuxerException {
        MuxerException failure = null;
        for (MuxerOutput output : this.outputs) {
            try {
                output.stop(cancelled);
            } catch (MuxerException e) {
                // Only the first failure is kept; later failures are dropped once stopping has
                // been tried on their outputs.
                if (failure == null) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }
}
