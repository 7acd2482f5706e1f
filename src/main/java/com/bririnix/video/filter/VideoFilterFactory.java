package com.bririnix.video.filter;

import android.content.Context;

import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.video.util.VideoFilters;

/** Builds the colour filter a clip is rendered with: the one picked for its pending media, at its strength. */
public final class VideoFilterFactory {
    private VideoFilterFactory() {
    }

    public static VideoFilter create(Context context, PendingMedia media) {
        VideoFilter filter = VideoFilters.createVideoFilter(context, media.filterTypeOrdinal);
        filter.level = media.filterStrength;
        return filter;
    }
}
