package com.bririnix.reels.media;

import com.bririnix.reels.tracking.TrackedRegion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A sticker that follows something in a story's video: its image file (a GIF or a PNG drawn from
 * the sticker) and where it stands over time. The upload saves it with the pending media and the
 * render filter draws it on each frame; callers name the file path and the regions in two ways.
 */
public class ReelsMediaItem {
    public final ReelsMediaType type;
    public final String path;
    public final String imagePath;
    public final List<TrackedRegion> regions;
    public final List<TrackedRegion> imageRegions;

    public ReelsMediaItem(ReelsMediaType type, String path, Collection<? extends TrackedRegion> regions) {
        this.type = type;
        this.path = path;
        this.imagePath = path;
        this.regions = regions == null ? new ArrayList<TrackedRegion>() : new ArrayList<TrackedRegion>(regions);
        this.imageRegions = this.regions;
    }
}
