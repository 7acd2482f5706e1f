package com.bririnix.video.transcode.mux;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Writes encoded video and audio samples into one output file: the path and the tracks are set,
 * then it starts, takes samples of each track, and stops.
 */
public interface Muxer {
    void setOutputPath(String path) throws MuxerException;

    void addVideoTrack(MediaFormat format) throws MuxerException;

    void addAudioTrack(MediaFormat format) throws MuxerException;

    void setOrientationHint(int degrees);

    void start() throws MuxerException;

    void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException;

    void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException;

    /** Finishes the file; a cancelled run's file is deleted. */
    void stop(boolean cancelled) throws MuxerException;
}
