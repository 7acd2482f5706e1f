package com.bririnix.video.transcode.stitch;

import com.bririnix.video.encoding.muxer.AndroidMuxer;

/** Writes the render into one mp4 file with the platform's MediaMuxer (AndroidMuxer). */
public class MediaMuxerOutput extends AndroidMuxer implements MuxerOutput {
}
