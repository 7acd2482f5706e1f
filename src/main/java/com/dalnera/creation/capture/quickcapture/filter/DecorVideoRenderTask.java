/*
 * Transcodes a recorded clip through a video filter into an output file on whichever thread runs
 * it, then hands the result to a callback. The run builds pending media for the clip, picks an
 * asynchronous or synchronous resize operation by experiment flag, and covers the clip from time 0
 * to mediaDuration. Progress flows through a VideoProgressForwarder, which reads this task's
 * controller field. The callback gets a new rendered VideoClip on success and null on cancellation
 * or a resize failure.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import android.content.Context;
import android.graphics.Point;

import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.transcode.codec.CodecSelector;
import com.bririnix.video.transcode.codec.FrameDecoder;
import com.bririnix.video.transcode.frames.FrameQueue;
import com.bririnix.video.transcode.resize.AsyncResizeOperation;
import com.bririnix.video.transcode.resize.FrameSource;
import com.bririnix.video.transcode.resize.ResizeConfig;
import com.bririnix.video.resize.ResizeException;
import com.bririnix.video.transcode.resize.ResizeOperation;
import com.bririnix.video.resize.ClickableSpanBase;
import com.bririnix.video.resize.VideoResizeOperation;
import com.bririnix.video.transcode.stitch.StitchProcessor;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.creation.capture.quickcapture.RegionTrackingFrameCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.creation.render.RenderSpecs;
import com.dalnera.util.media.VideoClip;
import com.dalnera.util.video.ResizeParams;
import com.dalnera.util.video.ResizeMode;

import java.io.File;

public final class DecorVideoRenderTask implements java.lang.Runnable {

    final VideoClip clip;
    final int displayWidth;
    final int displayHeight;
    final RegionTrackingFrameCallback controller;
    final Context context;
    final File outputFile;
    final int mediaDuration;
    final VideoFilter videoDecor;
    final boolean mirrorImage;
    final ResultCallback callback;

    /**
     * Arguments are positional and their order differs from the field order: controller and
     * callback follow videoDecor, and mirrorImage comes last.
     */
    public DecorVideoRenderTask(VideoClip clip, int displayWidth, int displayHeight, Context context, File outputFile, int mediaDuration, VideoFilter videoDecor, RegionTrackingFrameCallback controller, ResultCallback callback, boolean mirrorImage) {
        this.clip = clip;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.context = context;
        this.outputFile = outputFile;
        this.mediaDuration = mediaDuration;
        this.videoDecor = videoDecor;
        this.controller = controller;
        this.callback = callback;
        this.mirrorImage = mirrorImage;
    }

    @Override
    public final void run() {
        PendingMedia pendingMedia = VideoFileUtil.buildPendingMedia(this.clip, this.displayWidth, this.displayHeight);
        FrameQueue frameQueue = new FrameQueue();
        ResizeParams encodingConfig = new ResizeParams(ResizeMode.DEFAULT, 0L);
        // Both branches get the same encoding config; only the synchronous one takes a
        // CodecSelector and a FrameSource, which shares the FrameQueue with the decoder.
        ResizeOperation initVideoResize = AccessExperiments.asyncTranscodeEnabledForReverse.getValue().booleanValue() ? new AsyncResizeOperation(this.context, new FrameDecoder(frameQueue), new StitchProcessor(), true, false, encodingConfig) : new VideoResizeOperation(this.context, new CodecSelector(this.context), new FrameDecoder(frameQueue), new StitchProcessor(), new FrameSource(frameQueue), true, false, encodingConfig);
        ResizeConfig resizeConfig = new ResizeConfig();
        resizeConfig.inputFile = new File(this.clip.filePath);
        resizeConfig.outputFile = this.outputFile;
        resizeConfig.startTimeMs = 0;
        resizeConfig.endTimeMs = this.mediaDuration;
        resizeConfig.pendingMedia = pendingMedia;
        resizeConfig.outputRotation = 0;
        resizeConfig.videoFilter = this.videoDecor;
        // The forwarder keeps a reference to this task so it can reach controller while the
        // operation runs.
        resizeConfig.progressListener = new VideoProgressForwarder(this);
        ClickableSpanBase newResizeRequest = new ClickableSpanBase(resizeConfig);
        try {
            long nanoTime = System.nanoTime();
            initVideoResize.execute(this.context.getApplicationContext(), newResizeRequest);
            Long.valueOf((System.nanoTime() - nanoTime) / 1000000);
            // A cancelled run deletes the partial output and reports null, the same value a
            // ResizeException produces, so the callback cannot tell the two apart.
            if (initVideoResize.isCancelled()) {
                this.outputFile.delete();
                this.callback.onResult(null);
                return;
            }
            // The new clip's size is taken from the render spec for the pending media, not from
            // displayWidth or displayHeight directly.
            Point point = RenderSpecs.forMedia(this.context, pendingMedia).size;
            long currentTimeMillis = System.currentTimeMillis();
            VideoClip newClip = new VideoClip(point.x, point.y, 0, this.mirrorImage, this.outputFile, true, currentTimeMillis, currentTimeMillis, true);
            // Marking the clip rendered makes buildPendingMedia keep its width and height
            // unswapped if it is transcoded again.
            newClip.isRendered = true;
            this.callback.onResult(newClip);
        } catch (ResizeException unused) {
            this.callback.onResult(null);
        }
    }
}
