package com.bririnix.video.resize;

import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.transcode.progress.VideoProgressListener;
import com.bririnix.video.transcode.resize.ResizeConfig;

import java.io.File;

/**
 * One resize job handed to a resize operation: the source and output files, the part of the clip
 * (startMs to endMs; a negative bound means the file's own start or end), the media it is for,
 * the rotation the frames start in (forced on the output when forceRotation is set), the filters
 * drawn over each frame and who follows its progress.
 */
public class ClickableSpanBase {
    public final File inputFile;
    public final File outputFile;
    public final long startMs;
    public final long endMs;
    public final PendingMedia pendingMedia;
    public final int startRotation;
    public boolean forceRotation;
    public final VideoFilter displayFilter;
    public BaseFilter renderFilter;
    public final VideoProgressListener progressListener;

    /** The job a ResizeConfig describes. */
    public ClickableSpanBase(ResizeConfig config) {
        this.inputFile = config.inputFile;
        this.outputFile = config.outputFile;
        this.startMs = config.startTimeMs;
        this.endMs = config.endTimeMs;
        this.pendingMedia = config.pendingMedia;
        this.startRotation = config.outputRotation;
        this.displayFilter = config.videoFilter;
        this.progressListener = config.progressListener;
    }
}
