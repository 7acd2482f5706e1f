package com.bririnix.video.transcode.resize;

import android.content.Context;

import com.bririnix.video.resize.CaptionHashtagSpan;
import com.bririnix.video.resize.ClickableSpanBase;
import com.bririnix.video.resize.ResizeException;
import com.bririnix.video.resize.VideoResizeOperation;
import com.bririnix.video.transcode.codec.VideoDecoder;
import com.bririnix.video.transcode.codec.VideoEncoder;
import com.bririnix.video.transcode.stitch.MuxerOutput;
import com.dalnera.util.video.SegmentTrimInfo;

/**
 * The final render of the async-transcode experiment: it is given only the encoder and the output,
 * and makes its own decoder and codec setup for the codec pipeline that does the work.
 */
public final class AsyncVideoResizeOperation extends ResizeOperation {
    private final VideoResizeOperation operation;

    public AsyncVideoResizeOperation(Context context, VideoEncoder encoder, MuxerOutput output, boolean audioDisabled,
            boolean updateMetadata, SegmentTrimInfo trimInfo) {
        this.operation = new VideoResizeOperation(context, new VideoDecoder(context), encoder, output,
                new CaptionHashtagSpan(), audioDisabled, updateMetadata, trimInfo);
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
