package com.bririnix.video.transcode.stitch;

/** Writes a re-encoded clip (the decorated video render) into its one mp4 output file. */
public final class StitchProcessor extends MediaMuxerOutput {
}
