package com.dalnera.creation.video.edit;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.creation.video.player.VideoPlayerController;

/**
 * The filmstrip's measures and touch bookkeeping: the width of one frame, how far the strip can
 * scroll, and the clip time that a scroll position stands for (one frame is one second).
 */
public final class FilmstripHelper {
    private FilmstripHelper() {
    }

    /** A frame as tall as the trim strip, as wide as the clip's aspect ratio makes it. */
    public static int getFrameWidth(Context context, PendingMediaItem item) {
        int height = context.getResources().getDimensionPixelSize(R.dimen.trim_preview_height_dp);
        float aspectRatio = item.width > 0 && item.height > 0 ? item.width / (float) item.height : item.aspectRatio;
        return Math.round(height * aspectRatio);
    }

    public static void setScrollDirection(FilmstripEditor.State state, ScrollDirection direction) {
        state.scrollDirection = direction;
    }

    /** How far the strip scrolls: the frames' width less the visible width. */
    public static float getScrollWidth(FilmstripEditor.State state) {
        return Math.max(0, state.frameRow.getWidth() - state.scrollView.getWidth());
    }

    /** The clip time (ms) at the strip's left edge. */
    public static float getScrollOffset(FilmstripEditor.State state) {
        if (state.frameWidth <= 0) {
            return 0;
        }
        float offset = state.scrollView.getScrollX() * 1000f / state.frameWidth;
        return state.durationMs > 0 ? Math.min(offset, state.durationMs) : offset;
    }

    public static void startTouchScroll(FilmstripEditor.State state) {
        state.touchScrolling = true;
    }

    /** The finger is up: the player leaves scrolling mode and redraws at the new position. */
    public static void endTouchScroll(FilmstripEditor.State state) {
        state.touchScrolling = false;
        VideoPlayerController controller = state.presenter.controller;
        if (controller != null) {
            controller.setUserScrolling(false);
            controller.onFilmstripScrolled();
        }
    }
}
