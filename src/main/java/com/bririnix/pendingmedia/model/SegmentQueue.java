package com.bririnix.pendingmedia.model;

import com.facebook.u.a.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The segments of a video uploaded piece by piece, with the server job that collects them
 * (uploadJobId, and the running upload job), the render that writes them (renderTask), and how
 * often a resumed render failed (errorCount; at the limit the queue is aborted and the video is
 * rendered whole again).
 */
public class SegmentQueue {
    /** The segments in stream order; each one added gets its offset after the earlier ones. */
    public final List<MediaSegment> segments = new ArrayList<MediaSegment>() {
        @Override
        public boolean add(MediaSegment segment) {
            long offset = 0;
            for (MediaSegment earlier : this) {
                offset += earlier.fileSize;
            }
            segment.offset = (int) offset;
            return super.add(segment);
        }
    };
    public String uploadJobId;
    public int errorCount;
    public boolean aborted;
    /** How many times a render went on from the kept segments. */
    public int resumeCount;
    /** The upload job of the segments, while it runs in this process. */
    public d_2 uploadJob;
    /** The render writing the segments, cancelled with the segmentation. */
    public d_2 renderTask;

    /** Whether the render wrote its last segment. */
    public boolean isComplete() {
        return !this.segments.isEmpty() && this.segments.get(this.segments.size() - 1).isLast && !hasMissingFile();
    }

    /** Whether the queue takes no more segments: after it was aborted. */
    public boolean isClosed() {
        return this.aborted;
    }

    /** Whether the video goes up as segments rather than as one file. */
    public boolean isSegmentedUpload() {
        return this.uploadJob != null || !this.segments.isEmpty();
    }

    /** Gives the queue a job id when it has none, so the segments are sent under one job. */
    public void createSegments() {
        if (this.uploadJobId == null) {
            this.uploadJobId = UUID.randomUUID().toString();
        }
    }

    /** Called before a render goes on from the kept segments. */
    public void prepareForResume() {
        createSegments();
        this.resumeCount++;
    }

    /** The duration of the kept segments, in ms. */
    public long getResumedDuration() {
        long duration = 0;
        for (MediaSegment segment : this.segments) {
            duration += segment.durationMs;
        }
        return duration;
    }

    /** Forgets the checkpoint: the segments (files deleted), the job and its id; a new render starts over. */
    public void reset() {
        clear();
        this.uploadJobId = null;
        this.resumeCount = 0;
    }

    /** Cancels the upload job and drops the segments and their files. */
    public void clear() {
        if (this.uploadJob != null) {
            this.uploadJob.c();
            this.uploadJob = null;
        }
        for (MediaSegment segment : this.segments) {
            if (segment.filePath != null) {
                new File(segment.filePath).delete();
            }
        }
        this.segments.clear();
    }

    private boolean hasMissingFile() {
        for (MediaSegment segment : this.segments) {
            if (segment.filePath == null || !new File(segment.filePath).exists()) {
                return true;
            }
        }
        return false;
    }
}
