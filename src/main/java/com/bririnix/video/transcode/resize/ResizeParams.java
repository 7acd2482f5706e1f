package com.bririnix.video.transcode.resize;

/**
 * The settings of one video render, fixed when it starts: copied from the builder that collected
 * them, so later changes to the builder do not affect a render under way. Times are the trim
 * start and end of the source.
 */
public final class ResizeParams {
    public final long startTime;
    public final long endTime;

    public ResizeParams(ResizeParamsBuilder builder) {
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
    }
}
