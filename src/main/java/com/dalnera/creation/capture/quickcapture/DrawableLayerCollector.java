/*
 * Gathers the visible items of the sticker layer for a visitor pass, adding to the shared layers
 * list one pair per item: its drawable and the regions it occupies over time. An item whose id is
 * tracked and has a non-empty set in frames takes that set. Any other item gets a single region
 * made from its current bounds, scale and translation at time 0.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseArray;

import com.bririnix.reels.tracking.TrackedRegion;
import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.util.List;
import java.util.NavigableSet;
import java.util.Set;

/**
 * Lists each visible drawable of the sticker layer with where it stands over time: a tracked one
 * with the regions its tracker found, any other with one region, its placement now (frame 0).
 */
final class DrawableLayerCollector implements InteractiveDrawableContainer.Visitor {
    final StickerEventBus bus;
    final Set<Integer> trackedIds;
    final SparseArray<? extends NavigableSet<TrackedRegion>> frames;
    final List<Pair<Drawable, NavigableSet<TrackedRegion>>> layers;
    final Matrix matrix;

    DrawableLayerCollector(StickerEventBus bus, Set<Integer> trackedIds, SparseArray frames,
                           List<Pair<Drawable, NavigableSet<TrackedRegion>>> layers, Matrix matrix) {
        this.bus = bus;
        this.trackedIds = trackedIds;
        this.frames = frames;
        this.layers = layers;
        this.matrix = matrix;
    }

    @Override
    public final void visit(DrawableItem item) {
        if (!item.visible) {
            return;
        }
        // An id counts as tracked only if it is in trackedIds; a tracked id with no set in frames,
        // or an empty one, falls back to the single region below.
        NavigableSet<TrackedRegion> regions = this.trackedIds.contains(item.id) ? this.frames.get(item.id) : null;
        if (regions == null || regions.isEmpty()) {
            RectF placed = new RectF(item.drawable.getBounds());
            // The matrix is scratch space shared by all items, so it is reset to keep the previous
            // item's transform out; e.g. bounds (0,0,100,50) scaled by 2 about (50,25) become
            // (-50,-25,150,75), and a translation of (10,0) then gives (-40,-25,160,75).
            this.matrix.reset();
            this.matrix.postScale(item.scale, item.scale, placed.centerX(), placed.centerY());
            this.matrix.postTranslate(item.translateX, item.translateY);
            this.matrix.mapRect(placed);
            InteractiveDrawableContainer container = this.bus.drawableContainer;
            ReaderCallbacks.RegionFrames still = new ReaderCallbacks.RegionFrames();
            // Math.max keeps the width and height at least 1 even when the container has size 0.
            still.add(new TrackedRegion(item.id, Math.max(1, container.getWidth()), Math.max(1, container.getHeight()),
                    placed, 0L, item.rotation));
            regions = still;
        }
        this.layers.add(Pair.create(item.drawable, regions));
    }
}
