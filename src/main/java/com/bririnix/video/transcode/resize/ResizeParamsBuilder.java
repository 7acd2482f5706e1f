package com.bririnix.video.transcode.resize;

import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.transcode.listener.VideoProgressListener;

import java.io.File;

/**
 * Collects the settings of one video render (source and output files, filters, trim, the media it
 * is for, progress listener, key-frame interval, segmented output) before a {@link ResizeParams}
 * is made from it.
 */
public final class ResizeParamsBuilder {
    public File inputFile;
    public File outputFile;
    public VideoFilter videoFilter;
    public BaseFilter overlayFilter;
    /** The trim of the source, in ms. */
    public long startTime;
    public long endTime;
    public PendingMedia pendingMedia;
    public VideoProgressListener progressListener;
    /** Seconds between key frames of the output. */
    public int iframeInterval;
    /** Whether the output is written in segments that upload while the render goes on. */
    public boolean segmented;
}
