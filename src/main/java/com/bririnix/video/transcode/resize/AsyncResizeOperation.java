package com.bririnix.video.transcode.resize;

import android.content.Context;

import com.bririnix.video.resize.CaptionHashtagSpan;
import com.bririnix.video.resize.ClickableSpanBase;
import com.bririnix.video.resize.ResizeException;
import com.bririnix.video.resize.VideoResizeOperation;
import com.bririnix.video.transcode.codec.CodecSelector;
import com.bririnix.video.transcode.mux.Muxer;
import com.bririnix.video.transcode.track.SourceInfo;
import com.dalnera.util.video.ResizeParams;

/**
 * The re-encode of a clip under the async-transcode experiment: it is given the track source and
 * the muxer, and makes its own media info reader and codec setup for the codec pipeline that does
 * the work. AsyncVideoResizeOperation is the same for the final render.
 */
public class AsyncResizeOperation extends ResizeOperation {
    private final VideoResizeOperation operation;

    public AsyncResizeOperation(Context context, SourceInfo sourceInfo, Muxer muxer, boolean audioDisabled,
            boolean updateMetadata, ResizeParams resizeMode) {
        this(new VideoResizeOperation(context, new CodecSelector(context), sourceInfo, muxer,
                new CaptionHashtagSpan(), audioDisabled, updateMetadata, resizeMode));
    }

    /** Runs the given codec pipeline, made with its own codec setup. */
    AsyncResizeOperation(VideoResizeOperation operation) {
        this.operation = operation;
    }

    @Override
    public void execute(Context context, ClickableSpanBase params) throws ResizeException {
        this.operation.execute(context, params);
    }

    @Override
    public void cancel() {
        this.operation.cancel();
    }

    @Override
    public boolean isCancelled() {
        return this.operation.isCancelled();
    }

    @Override
    public int getProgress() {
        return this.operation.getProgress();
    }
}
