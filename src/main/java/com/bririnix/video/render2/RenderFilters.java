package com.bririnix.video.render2;

import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.VideoFilter;
import com.dalnera.util.video.VideoRenderTarget;

/** A simple data class to wrap up filters needed at the render loops. */
public final class RenderFilters {
    /**
     * Holds the references given at construction; the filters are not copied.
     */
    public final VideoFilter videoFilter;
    public final BaseFilter overlayFilter;
    public final VideoRenderTarget frameTimeline;

    public RenderFilters(VideoFilter videoFilter, BaseFilter overlayFilter, VideoRenderTarget frameTimeline) {
        this.videoFilter = videoFilter;
        this.overlayFilter = overlayFilter;
        this.frameTimeline = frameTimeline;
    }
}
