package com.bririnix.video.transcode.stitch;

import com.bririnix.video.transcode.mux.Muxer;

/**
 * Where a render's encoded samples are written: one mp4 file (MediaMuxerOutput), segments that
 * upload while the render goes on (SegmentedMuxerOutput), or several of these at once
 * (CompositeMuxerOutput).
 */
public interface MuxerOutput extends Muxer {
}
