package com.bririnix.video.transcode.resize;

import android.content.Context;

import com.bririnix.video.resize.CaptionHashtagSpan;
import com.bririnix.video.resize.VideoResizeOperation;
import com.bririnix.video.transcode.codec.VideoDecoder;
import com.bririnix.video.transcode.codec.VideoEncoder;
import com.bririnix.video.transcode.stitch.MuxerOutput;
import com.dalnera.util.video.SegmentTrimInfo;

/**
 * The final render of the async-transcode experiment: it is given only the encoder and the output,
 * and makes its own decoder and codec setup for the codec pipeline that does the work, run as
 * AsyncResizeOperation runs it.
 */
public final class AsyncVideoResizeOperation extends AsyncResizeOperation {

    public AsyncVideoResizeOperation(Context context, VideoEncoder encoder, MuxerOutput output, boolean audioDisabled,
            boolean updateMetadata, SegmentTrimInfo trimInfo) {
        super(new VideoResizeOperation(context, new VideoDecoder(context), encoder, output,
                new CaptionHashtagSpan(), audioDisabled, updateMetadata, trimInfo));
    }
}
