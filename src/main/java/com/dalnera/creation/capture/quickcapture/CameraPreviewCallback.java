package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.util.SparseArray;

import com.bririnix.pendingmedia.model.MediaTransform;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.creation.photo.edit.controls.FilterSwipeListener;
import com.dalnera.creation.photo.edit.controls.SwipeDirection;
import com.dalnera.creation.video.util.VideoEditorPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour filters of a captured video's preview, swiped through like a photo's: it keeps the
 * filter shown and the one a swipe heads for, and on each frame the preview renderer draws
 * (FrameListener) puts the chosen filter, with the zoom transform and background colours, on the
 * player. Swipe callbacks write the indexes and the frame reads them, always under lock.
 */
public class CameraPreviewCallback implements FrameListener, FilterSwipeListener {
    static final int DEFAULT_LEVEL = 100;

    private final Context context;
    /** The player that draws the video; requestRender redraws the current frame. */
    public final VideoEditorPresenter renderer;
    /** The filters a swipe cycles through, in order, wrapping at both ends. */
    public final List<Integer> filterIds = new ArrayList<>();
    private final SparseArray<Integer> levels;
    public final Object lock = new Object();
    public int currentIndex;
    public int targetIndex;
    public int swipeDirection = SwipeDirection.NONE;
    /** The zoom of an aspect-mode video, or null for none. */
    public MediaTransform transform;
    public BackgroundGradientColors gradientColors;
    public boolean aspectModeEnabled;
    private int appliedFilterId = -1;
    private MediaTransform appliedTransform;

    public CameraPreviewCallback(Context context, VideoEditorPresenter renderer, List<Integer> filterIds, SparseArray<Integer> levels) {
        this.context = context;
        this.renderer = renderer;
        this.filterIds.addAll(filterIds);
        this.levels = levels;
    }

    @Override
    public int getCurrentFilterId() {
        synchronized (this.lock) {
            return this.filterIds.isEmpty() ? 0 : this.filterIds.get(this.currentIndex);
        }
    }

    @Override
    public void onSwipeStart(int direction, int progress) {
        synchronized (this.lock) {
            if (this.filterIds.isEmpty()) {
                return;
            }
            int count = this.filterIds.size();
            this.targetIndex = direction == SwipeDirection.FORWARD ? (this.currentIndex + 1) % count : (this.currentIndex - 1 + count) % count;
            this.swipeDirection = direction;
        }
        this.renderer.requestRender();
    }

    @Override
    public void onSwipeEnd(int direction) {
        synchronized (this.lock) {
            // Only a swipe that ended on the next filter moves to it.
            if (direction == SwipeDirection.SWIPE_END) {
                this.currentIndex = this.targetIndex;
            }
            this.targetIndex = this.currentIndex;
            this.swipeDirection = SwipeDirection.NONE;
        }
        this.renderer.requestRender();
    }

    /** Puts the filter shown on the player when it (or the zoom) changed since the last frame. */
    @Override
    public void onFrame() {
        int filterId;
        MediaTransform zoom;
        synchronized (this.lock) {
            if (this.filterIds.isEmpty()) {
                return;
            }
            filterId = this.filterIds.get(this.currentIndex);
            zoom = this.transform;
        }
        if (filterId == this.appliedFilterId && zoom == this.appliedTransform) {
            return;
        }
        this.appliedFilterId = filterId;
        this.appliedTransform = zoom;
        int level = this.levels != null ? this.levels.get(filterId, DEFAULT_LEVEL) : DEFAULT_LEVEL;
        this.renderer.applyEffect(filterId, level, zoom, false, this.gradientColors);
    }
}
