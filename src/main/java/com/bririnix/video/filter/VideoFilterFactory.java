package com.bririnix.video.filter;

import android.app.Activity;

import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.video.util.VideoFilters;

/** Builds the colour filter a clip is rendered with: the one picked for its pending media. */
public final class VideoFilterFactory {
    private VideoFilterFactory() {
    }

    public static VideoFilter create(Activity activity, PendingMedia media) {
        return VideoFilters.createVideoFilter(activity, media.filterTypeOrdinal);
    }
}
