package com.bririnix.video.transcode.stitch;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.bririnix.video.transcode.mux.MuxerException;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes the render into one mp4 file with the platform's MediaMuxer. */
public class MediaMuxerOutput implements MuxerOutput {
    private String path;
    private MediaMuxer muxer;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean started;

    @Override
    public void setOutputPath(String path) throws MuxerException {
        this.path = path;
        try {
            this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            throw new MuxerException("Cannot create muxer for " + path, e);
        }
    }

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

    private void write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        if (!this.started || track < 0) {
            throw new MuxerException("Sample written before its track was started");
        }
        try {
            this.muxer.writeSampleData(track, buffer, info);
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new MuxerException("Cannot write sample", e);
        }
    }

    @Override
    public void stop(boolean cancelled) throws MuxerException {
        MediaMuxer muxer = this.muxer;
        this.muxer = null;
        try {
            if (muxer != null) {
                if (this.started) {
                    muxer.stop();
                }
                muxer.release();
            }
        } catch (IllegalStateException e) {
            throw new MuxerException("Cannot finish " + this.path, e);
        } finally {
            this.started = false;
            if (cancelled && this.path != null) {
                new File(this.path).delete();
            }
        }
    }
}
