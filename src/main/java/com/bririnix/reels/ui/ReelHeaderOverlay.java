package com.bririnix.reels.ui;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.reels.header.view.ReelHeaderHolder;

/**
 * The story header (avatar, name, subtitle) laid over a media viewer, which the viewer fades in
 * and out with its transitions.
 */
public final class ReelHeaderOverlay {
    private ReelHeaderOverlay() {
    }

    /**
     * The header overlay of the viewer under root, with its ReelHeaderHolder as its tag; null when
     * the layout has none.
     */
    public static View bind(View root) {
        View overlay = root.findViewById(R.id.reel_viewer_attribution);
        if (overlay != null && root instanceof ViewGroup) {
            overlay.setTag(new ReelHeaderHolder((ViewGroup) root));
        }
        return overlay;
    }
}
