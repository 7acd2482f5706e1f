package com.bririnix.video.stitch;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * An MP4 file written with a MediaMuxer: the video and audio formats are added before
 * {@link #start}, then the samples of each track.
 */
public final class MediaMuxerOutput {
    public MediaMuxer muxer;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean started;

    public void setVideoFormat(MediaFormat format) {
        this.videoTrack = this.muxer.addTrack(format);
    }

    public void setAudioFormat(MediaFormat format) {
        this.audioTrack = this.muxer.addTrack(format);
    }

    public void start() {
        this.muxer.start();
        this.started = true;
    }

    public void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (this.videoTrack < 0) {
            throw new IllegalStateException("no video track");
        }
        this.muxer.writeSampleData(this.videoTrack, buffer, info);
    }

    public void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (this.audioTrack < 0) {
            throw new IllegalStateException("no audio track");
        }
        this.muxer.writeSampleData(this.audioTrack, buffer, info);
    }

    /**
     * Finishes the file and frees the muxer; a muxer that never started is only freed. With
     * throwOnError, a failure to finish is thrown, else it is dropped.
     */
    public void release(boolean throwOnError) {
        if (this.muxer == null) {
            return;
        }
        try {
            try {
                if (this.started) {
                    this.muxer.stop();
                }
            } finally {
                this.muxer.release();
            }
        } catch (RuntimeException e) {
            if (throwOnError) {
                throw e;
            }
        } finally {
            this.muxer = null;
            this.started = false;
        }
    }
}
