package com.bririnix.toplive.view;

import android.view.View;

/**
 * One cell of the top live grid. thumbnailView shows the broadcast's cover; the reel viewer opens
 * from its bounds.
 */
public final class LiveThumbnailViewHolder {
    public final View thumbnailView;

    public LiveThumbnailViewHolder(View thumbnailView) {
        this.thumbnailView = thumbnailView;
    }
}
