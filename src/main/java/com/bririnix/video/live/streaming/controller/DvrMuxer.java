/*
 * Records a live stream's encoded audio and video into a local file through AndroidMuxer. Callers
 * must call prepareOutputFile first, then feed samples through writeVideoSample and
 * writeAudioSample. The muxer starts only after codec-config buffers for both tracks arrive, and
 * ordinary samples are held back until a second key frame. Any muxer exception is kept in error,
 * after which samples are ignored. stop finishes the file and resets track state, and
 * getOutputFile returns the file only if nothing failed and it is not empty.
 */
package com.bririnix.video.live.streaming.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;

import com.facebook.c.a.a;
import com.bririnix.video.transcode.codec.CodecBuffer;
import com.bririnix.video.encoding.muxer.AndroidMuxer;
import com.bririnix.video.transcode.mux.Muxer;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.video.VideoFileUtil;

import java.io.File;
import java.nio.ByteBuffer;

@TargetApi(18)
public final class DvrMuxer {
    /**
     * Counts key-frame-flagged video buffers since the last stop; ordinary samples are written
     * only once it exceeds 1.
     */
    private volatile int keyFrameCount;
    /**
     * Reused for every sample of its track, so each CodecBuffer of a track wraps the same
     * BufferInfo.
     */
    private final MediaCodec.BufferInfo videoBufferInfo;
    private final MediaCodec.BufferInfo audioBufferInfo;
    private MediaFormat audioFormat;
    private MediaFormat videoFormat;
    private volatile boolean videoDone;
    private volatile boolean audioDone;
    public Exception error;
    private Context context;
    private long lastSpaceCheckMs;
    private boolean lowStorage;
    private long maxFileBytes;
    public boolean started;
    public File outputFile;
    /**
     * Last accepted audio presentation time in microseconds, -1 at first; only audio updates it,
     * and stop does not reset it.
     */
    public long lastPresentationUs;
    private Muxer muxer;

    public DvrMuxer(Context context) {
        this.videoBufferInfo = new MediaCodec.BufferInfo();
        this.audioBufferInfo = new MediaCodec.BufferInfo();
        this.outputFile = null;
        this.lastPresentationUs = -1L;
        this.context = context;
        this.muxer = new AndroidMuxer();
    }

    public final File getOutputFile() {
        File result;
        if (this.error != null) {
            a.b("IgLiveStreamingMuxer", "Muxing Failed for DVR");
            return null;
        } else if (this.outputFile != null && this.outputFile.length() != 0L) {
            result = this.outputFile;
        } else {
            a.b("IgLiveStreamingMuxer", "Unable to create valid muxed file for DVR");
            result = null;
        }

        return result;
    }

    private synchronized void handleSample(CodecBuffer sample, boolean isAudio) {
        // An earlier error or low storage drops the sample; hasLowStorage needs outputFile set, so
        // prepareOutputFile must run first.
        if (this.error == null && !this.hasLowStorage()) {
            // Codec config buffers carry the track formats; the muxer starts once both tracks have one.
            if ((sample.info.flags & 2) != 0) {
                if (!this.started) {
                    if (isAudio) {
                        this.audioDone = true;
                    } else {
                        this.videoDone = true;
                    }

                    if(this.outputFile == null)
                        throw new NullPointerException();

                    try {
                        // The video track is added before the audio track, using the most recent
                        // formats stored by the write methods.
                        if (this.videoDone && this.audioDone) {
                            this.muxer.setOutputPath(this.outputFile.getPath());
                            this.muxer.addVideoTrack(this.videoFormat);
                            this.muxer.setOrientationHint(0);
                            this.muxer.addAudioTrack(this.audioFormat);
                            this.muxer.start();
                            this.started = true;
                        }
                    } catch (Exception e) {
                        this.error = e;
                        a.b("IgLiveStreamingMuxer", "Error adding tracks and starting muxer ", e);
                        this.started = false;
                    }
                }
            } else if (this.started) {
                try {
                    ByteBuffer buffer = sample.buffer.get();
                    if (isAudio) {
                        this.muxer.writeAudioSample(buffer, sample.info);
                    } else {
                        this.muxer.writeVideoSample(buffer, sample.info);
                    }
                } catch (Exception e) {
                    this.error = e;
                    a.b("IgLiveStreamingMuxer", "Error writing samples ", e);
                }
            }

        }
    }

    public final void writeAudioSample(ByteBuffer buffer, int offset, int size, int presentationTimeMs, int flags, MediaFormat format) {
        // Milliseconds are widened to long before multiplying, so 1500 ms becomes 1,500,000 us
        // without int overflow.
        this.audioBufferInfo.set(offset, size, (long) presentationTimeMs * 1000L, flags);
        CodecBuffer sample = new CodecBuffer(buffer, this.audioBufferInfo);
        this.audioFormat = format;
        if (this.audioBufferInfo.presentationTimeUs < this.lastPresentationUs) {
            a.a("IgLiveStreamingMuxer", "LiveStreamMux Audio PTS OutOfOrder CurPresentationTime %d Last PresentationTime %d ", this.audioBufferInfo.presentationTimeUs, this.lastPresentationUs);
        } else if (this.keyFrameCount > 1 || flags != 0) {
            this.lastPresentationUs = this.audioBufferInfo.presentationTimeUs;
            this.handleSample(sample, true);
        }

    }

    public final void writeVideoSample(ByteBuffer buffer, int offset, int size, int presentationTimeMs, int flags, MediaFormat format) {
        if ((flags & 1) != 0) {
            ++this.keyFrameCount;
        }

        boolean basicFrame;
        label27: {
            // basicFrame is true when flags is exactly 0 (an ordinary frame) or 1 (the key-frame
            // flag alone); anything else, such as the codec-config flag 2, is treated as special.
            if (flags != 1) {
                if (flags != 0) {
                    basicFrame = false;
                    break label27;
                }
            }

            basicFrame = true;
        }

        this.videoFormat = format;
        // Trace: the first key frame makes the count 1 and is dropped, the frames after it are
        // dropped, and the second key frame makes the count 2 and is written; config buffers
        // always pass.
        if (this.keyFrameCount > 1 || !basicFrame) {
            this.videoBufferInfo.set(offset, size, (long) presentationTimeMs * 1000L, flags);
            CodecBuffer sample = new CodecBuffer(buffer, this.videoBufferInfo);
            this.handleSample(sample, false);
        }

    }

    public final void prepareOutputFile() {
        if (this.outputFile == null) {
            String path = VideoFileUtil.getFilePath(VideoFileUtil.newFileName(null, 0, this.context), this.context);
            this.outputFile = new File(path);
            // The experiment's free-space threshold is in megabytes, so 500 becomes 524,288,000
            // bytes.
            this.maxFileBytes = (long) AccessExperiments.liveSaveToCameraRollFreeSpaceThresholdMb.get().intValue() * 1024L * 1024L;
        }

    }

    public final synchronized boolean stop() {
        if (this.started) {
            try {
                this.muxer.stop(false);
            } catch (Exception e) {
                this.error = e;
                a.b("IgLiveStreamingMuxer", "Error stopping muxer ", e);
            }
        } else {
            a.a("IgLiveStreamingMuxer", "Never started muxer...Nothing to stop ");
        }

        this.audioDone = false;
        this.videoDone = false;
        this.started = false;
        this.keyFrameCount = 0;
        // Returns false if any error occurred during this object's lifetime, since error is not
        // reset here.
        return this.error == null;
    }

    public final boolean hasLowStorage() {
        // Free space is rechecked at most once per second; in between, the cached answer is
        // returned.
        if (SystemClock.elapsedRealtime() - this.lastSpaceCheckMs > 1000L) {
            // A file that does not exist yet never counts as low storage.
            this.lowStorage = this.outputFile.exists() && this.outputFile.getUsableSpace() <= this.maxFileBytes;
            this.lastSpaceCheckMs = SystemClock.elapsedRealtime();
        }

        return this.lowStorage;
    }

    /** Whether the recording stopped, or would, for lack of storage. */
    public final boolean isDiskFull() {
        return hasLowStorage();
    }
}
