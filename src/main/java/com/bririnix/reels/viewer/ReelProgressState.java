package com.bririnix.reels.viewer;

import android.view.View;

import com.dalnera.common.ad.MediaAdInfo;

/**
 * What a reel page plays: how long its item runs (milliseconds) and the item's video, null for a
 * photo. A video shows the page's loading spinner and texture until playback takes over; a photo
 * shows its image alone. ReelItemBinder clears it (0, null) before each bind and sets it once the
 * item is bound.
 */
public final class ReelProgressState {
    private final ReelItemViewHolder holder;
    public ReelViewerCallbacks callbacks;
    public float durationMs;
    public MediaAdInfo video;

    ReelProgressState(ReelItemViewHolder holder) {
        this.holder = holder;
    }

    public final void update(float durationMs, MediaAdInfo video) {
        this.durationMs = durationMs;
        this.video = video;
        holder.spinner.setVisibility(video != null ? View.VISIBLE : View.GONE);
        holder.textureView.setVisibility(video != null ? View.VISIBLE : View.GONE);
    }

    public final boolean isVideo() {
        return video != null;
    }
}
