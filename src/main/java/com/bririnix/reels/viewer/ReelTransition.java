/*
 * Keeps the context a tooltip is built from and the tooltip currently on screen, or null when none
 * is.
 */
package com.bririnix.reels.viewer;

import android.content.Context;

import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.holder.TextHolder;

public final class ReelTransition {
    public Tooltip<TextHolder> tooltip = null;
    /**
     * TransitionListener casts this context to Activity, so it must be one.
     */
    final Context context;

    public ReelTransition(Context context) {
        this.context = context;
    }
}
