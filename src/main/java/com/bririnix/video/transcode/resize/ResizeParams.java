package com.bririnix.video.transcode.resize;

import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.transcode.listener.VideoProgressListener;

import java.io.File;

/**
 * The settings of one video render, fixed when it starts: copied from the builder that collected
 * them, so later changes to the builder do not affect a render under way. Times are the trim
 * start and end of the source.
 */
public final class ResizeParams {
    public final File inputFile;
    public final File outputFile;
    public final VideoFilter videoFilter;
    public final BaseFilter overlayFilter;
    public final long startTime;
    public final long endTime;
    public final PendingMedia pendingMedia;
    public final VideoProgressListener progressListener;

    public ResizeParams(ResizeParamsBuilder builder) {
        this.inputFile = builder.inputFile;
        this.outputFile = builder.outputFile;
        this.videoFilter = builder.videoFilter;
        this.overlayFilter = builder.overlayFilter;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.pendingMedia = builder.pendingMedia;
        this.progressListener = builder.progressListener;
    }
}
