package com.bririnix.video.transcode.resize;

import android.content.Context;

import com.bririnix.video.resize.ClickableSpanBase;
import com.bririnix.video.resize.ResizeException;

/**
 * A way of re-encoding a clip. execute runs one job on the calling (background) thread and
 * returns when the output file is written; cancel may be called from another thread.
 * Subclasses call super.execute first, so the job's progress listener hears of the start and
 * then of each reportProgress.
 */
public abstract class ResizeOperation extends VideoResizer {
    private ClickableSpanBase request;

    @Override
    public void execute(Context context, ClickableSpanBase params) throws ResizeException {
        this.request = params;
        if (params.progressListener != null) {
            params.progressListener.onStart();
        }
    }

    public abstract void cancel();

    public abstract boolean isCancelled();

    /** How far the operation has got, in the subclass's own measure. */
    public abstract int getProgress();

    /** Tells the job's listener the part done: for 3 s written of a 12 s span, 0.25. */
    protected void reportProgress(long positionUs, long durationUs) {
        if (this.request != null && this.request.progressListener != null && durationUs > 0) {
            this.request.progressListener.onProgress(Math.min(1.0, Math.max(0.0, (double) positionUs / durationUs)));
        }
    }
}
