package com.bririnix.video.transcode.stitch;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.bririnix.pendingmedia.service.segmentation.SegmentationHandler;
import com.bririnix.video.transcode.mux.MuxerException;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Writes the render as a run of mp4 segments in the cache folder, each handed to the segmentation
 * handler (which queues and uploads it) as soon as it is closed. A segment is closed at a video
 * key frame once it is at least the minimum length long, or at the first key frame past the
 * maximum length; the render's last part goes into the last segment even when it is shorter.
 */
public final class SegmentedMuxerOutput implements MuxerOutput {
    private final SegmentationHandler handler;
    private final String cacheDir;
    /** The length of video this output gets, in microseconds. */
    private final long durationUs;
    private final long minSegmentUs;
    private final long maxSegmentUs;
    private final String name = Long.toString(System.currentTimeMillis());
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private int orientation;
    private MediaMuxerOutput segment;
    private String segmentPath;
    private long segmentStartUs = -1;
    private int segmentCount;

    /** The minimum and maximum segment lengths are in nanoseconds. */
    public SegmentedMuxerOutput(SegmentationHandler handler, String cacheDir, long durationUs, long minSegmentNs,
            long maxSegmentNs) {
        this.handler = handler;
        this.cacheDir = cacheDir;
        this.durationUs = durationUs;
        this.minSegmentUs = minSegmentNs / 1000;
        this.maxSegmentUs = maxSegmentNs / 1000;
    }

    /** The segments are written in the cache folder; the single output's path is not used here. */
    @Override
    public void setOutputPath(String path) {
    }

    @Override
    public void addVideoTrack(MediaFormat format) {
        this.videoFormat = format;
    }

    @Override
    public void addAudioTrack(MediaFormat format) {
        this.audioFormat = format;
    }

    @Override
    public void setOrientationHint(int degrees) {
        this.orientation = degrees;
    }

    @Override
    public void start() throws MuxerException {
        openSegment();
    }

    private void openSegment() throws MuxerException {
        this.segmentPath = new File(this.cacheDir, "segment_" + this.name + "_" + this.segmentCount + ".mp4").getPath();
        MediaMuxerOutput segment = new MediaMuxerOutput();
        segment.setOutputPath(this.segmentPath);
        if (this.videoFormat != null) {
            segment.addVideoTrack(this.videoFormat);
        }
        if (this.audioFormat != null) {
            segment.addAudioTrack(this.audioFormat);
        }
        segment.setOrientationHint(this.orientation);
        segment.start();
        this.segment = segment;
        this.segmentStartUs = -1;
    }

    /** Closes the current segment and hands it to the handler. */
    private void closeSegment() throws MuxerException {
        MediaMuxerOutput segment = this.segment;
        this.segment = null;
        segment.stop(false);
        this.segmentCount++;
        this.handler.registerSegment(this.segmentPath);
    }

    @Override
    public void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        if (this.segment == null) {
            throw new MuxerException("Sample written before start");
        }
        long timeUs = info.presentationTimeUs;
        if (this.segmentStartUs < 0) {
            this.segmentStartUs = timeUs;
        } else if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
            long length = timeUs - this.segmentStartUs;
            boolean restShort = this.durationUs - timeUs < this.minSegmentUs;
            if ((length >= this.minSegmentUs && !restShort) || length >= this.maxSegmentUs) {
                closeSegment();
                openSegment();
                this.segmentStartUs = timeUs;
            }
        }
        this.segment.writeVideoSample(buffer, info);
    }

    @Override
    public void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo info) throws MuxerException {
        if (this.segment == null) {
            throw new MuxerException("Sample written before start");
        }
        this.segment.writeAudioSample(buffer, info);
    }

    /** A cancelled render drops its open segment; otherwise the last segment is handed on. */
    @Override
    public void stop(boolean cancelled) throws MuxerException {
        if (this.segment == null) {
            return;
        }
        if (cancelled) {
            MediaMuxerOutput segment = this.segment;
            this.segment = null;
            segment.stop(true);
        } else {
            closeSegment();
        }
    }
}
