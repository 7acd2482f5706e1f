/*
 * Wraps one MediaMuxer per output file behind the Muxer interface and turns its
 * IllegalStateException and IllegalArgumentException into MuxerException. Calls must come in this
 * order: setOutputPath creates the muxer, tracks and the orientation hint are added before start,
 * samples are written only after start, and stop releases the muxer and deletes the file when
 * cancelled. Each step checks or resets the same shared state: the muxer, both track indexes and
 * the started flag.
 */
package com.bririnix.video.encoding.muxer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.bririnix.video.transcode.mux.Muxer;
import com.bririnix.video.transcode.mux.MuxerException;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** A {@link Muxer} on Android's MediaMuxer, writing an MPEG-4 file. */
@TargetApi(18)
public class AndroidMuxer implements Muxer {
    private String outputPath;
    private MediaMuxer muxer;
    /**
     * Track indexes returned by MediaMuxer.addTrack; -1 means the track was never added, and write
     * refuses it.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean started;

    @Override
    public void setOutputPath(String path) throws MuxerException {
        this.outputPath = path;
        try {
            this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            throw new MuxerException("Cannot create muxer for " + path, e);
        }
    }

    /**
     * Every call that needs a muxer goes through here, so a call before setOutputPath or after
     * stop throws MuxerException instead of dereferencing null.
     */
    private MediaMuxer muxer() throws MuxerException {
        if (this.muxer == null) {
            throw new MuxerException("No output path set");
        }
        return this.muxer;
    }

    @Override
    public void addVideoTrack(MediaFormat format) throws MuxerException {
        this.videoTrack = muxer().addTrack(format);
    }

    @Override
    public void addAudioTrack(MediaFormat format) throws MuxerException {
        this.audioTrack = muxer().addTrack(format);
    }

    @Override
    public void setOrientationHint(int degrees) {
        // Without a muxer the hint is dropped silently instead of throwing.
        if (this.muxer != null) {
            this.muxer.setOrientationHint(degrees);
        }
    }

    @Override
    public void start() throws MuxerException {
        try {
            muxer().start();
            this.started = true;
        } catch (IllegalStateException e) {
            throw new MuxerException("Cannot start muxer", e);
        }
    }

    @Override
    public void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        write(this.videoTrack, buffer, info);
    }

    @Override
    public void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        write(this.audioTrack, buffer, info);
    }

    /**
     * Both sample writers share this check, so a write before start or to a track never added
     * fails with MuxerException before it reaches MediaMuxer.
     */
    private void write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        if (!this.started || track < 0) {
            throw new MuxerException("Muxer not started or track missing");
        }
        try {
            muxer().writeSampleData(track, buffer, info);
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new MuxerException("Cannot write sample", e);
        }
    }

    @Override
    public void stop(boolean cancelled) throws MuxerException {
        // The fields are cleared first, so the instance reads as stopped even if the stop below
        // throws.
        MediaMuxer current = this.muxer;
        this.muxer = null;
        this.videoTrack = -1;
        this.audioTrack = -1;
        try {
            if (current != null) {
                try {
                    // MediaMuxer.stop is called only on a started muxer, and release runs in the
                    // finally either way, so the native muxer is freed even when stop throws.
                    if (this.started) {
                        current.stop();
                    }
                } finally {
                    current.release();
                }
            }
        } catch (IllegalStateException e) {
            throw new MuxerException("Cannot stop muxer", e);
        } finally {
            this.started = false;
            // outputPath survives stop, so a cancelled stop deletes the partly written file even
            // when no muxer was open.
            if (cancelled && this.outputPath != null) {
                new File(this.outputPath).delete();
            }
        }
    }
}
