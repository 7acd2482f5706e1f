package com.bririnix.pendingmedia.model;

import java.util.ArrayList;
import java.util.List;

/** The segments of a video uploaded piece by piece, with the server job that collects them. */
public class SegmentQueue {
    public List<MediaSegment> segments = new ArrayList<>();
    public String uploadJobId;
    public int resumableRenderErrorCounter;
    public boolean avoidResumableRender;
}
