package com.bririnix.video.transcode.stitch;

/**
 * The muxer that an experiment picks for renders without segments; it writes the same single mp4
 * file through the platform's MediaMuxer.
 */
public final class AlternateMuxerOutput extends MediaMuxerOutput {
}
