package com.bririnix.video.transcode.resize;

import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.transcode.progress.VideoProgressListener;

import java.io.File;

/**
 * What a caller fills in to have a clip re-encoded: the files, the time span in milliseconds (-1
 * for the file's own start or end), the media it is for, the output rotation, the filter drawn
 * over the frames and the progress listener. A resize job is made from it.
 */
public final class ResizeConfig {
    public File inputFile;
    public File outputFile;
    public long startTimeMs = -1;
    public long endTimeMs = -1;
    public PendingMedia pendingMedia;
    public int outputRotation;
    public VideoFilter videoFilter;
    public VideoProgressListener progressListener;
}
