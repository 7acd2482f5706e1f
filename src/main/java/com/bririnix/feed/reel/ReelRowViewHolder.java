package com.bririnix.feed.reel;

import android.view.View;

/**
 * The tag of the main feed's invite-from-Facebook row: the view whose visibility decides when the
 * row's impression starts (ReelRowBinder).
 */
public final class ReelRowViewHolder {
    public final View mediaView;

    public ReelRowViewHolder(View mediaView) {
        this.mediaView = mediaView;
    }
}
