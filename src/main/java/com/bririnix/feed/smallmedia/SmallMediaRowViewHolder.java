package com.bririnix.feed.smallmedia;

import android.view.View;

/**
 * The tag of a small-media row of the main feed (a unit of suggested businesses): its content
 * view is what ImpressionTimerBinder measures when it decides that the row is in view.
 */
public final class SmallMediaRowViewHolder {
    public final View rootView;
    public final View contentView;

    public SmallMediaRowViewHolder(View rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }
}
