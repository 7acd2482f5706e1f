package com.bririnix.video.transcode.resize;

import android.content.Context;

import com.bririnix.video.resize.ClickableSpanBase;
import com.bririnix.video.resize.ResizeException;

/**
 * A video render that can be cancelled from another thread and asked how far it has got. resize
 * runs the render that a ResizeParams describes, as one resize job.
 */
public abstract class VideoResizer {
    public abstract void execute(Context context, ClickableSpanBase params) throws ResizeException;

    public abstract void cancel();

    public abstract boolean isCancelled();

    public abstract int getProgress();

    /** Renders the params' source into their output file; returns when it is written. */
    public final void resize(Context context, final ResizeParams params) throws ResizeException {
        ResizeConfig config = new ResizeConfig();
        config.inputFile = params.inputFile;
        config.outputFile = params.outputFile;
        config.startTimeMs = params.startTime;
        config.endTimeMs = params.endTime;
        config.pendingMedia = params.pendingMedia;
        config.videoFilter = params.videoFilter;
        if (params.progressListener != null) {
            config.progressListener = new com.bririnix.video.transcode.progress.VideoProgressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(double progress) {
                    params.progressListener.onProgress(progress);
                }
            };
        }
        ClickableSpanBase request = new ClickableSpanBase(config);
        request.renderFilter = params.overlayFilter;
        execute(context, request);
    }
}
