package com.dalnera.creation.preview;

import android.view.View;

import com.dalnera.common.ui.widget.draggable.DragManager;

/**
 * A long press on an album item starts dragging it (to reorder it, or into the trash).
 */
final class SlotLongClickListener implements View.OnLongClickListener {
    final AlbumCarousel carousel;
    final View itemView;
    final SpanRange slot;

    SlotLongClickListener(AlbumCarousel carousel, View itemView, SpanRange slot) {
        this.carousel = carousel;
        this.itemView = itemView;
        this.slot = slot;
    }

    @Override
    public final boolean onLongClick(View view) {
        float x = this.itemView.getX() + this.itemView.getWidth() / 2.0f;
        float y = this.itemView.getY() + this.itemView.getHeight() / 2.0f;
        DragManager.instance.startDrag(AlbumDragTarget.class, this.itemView, x, y);
        return true;
    }
}
