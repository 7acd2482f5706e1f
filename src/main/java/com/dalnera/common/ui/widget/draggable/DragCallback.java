package com.dalnera.common.ui.widget.draggable;

import android.view.View;

/**
 * A drop target's view of a drag that {@link DragManager} hands it: the drag starts with a view
 * at a point, moves (with whether the point is over the target and over the drag's source), is
 * released (with whether it was dropped on the target), and ends once the dragged view has
 * settled.
 */
public interface DragCallback {
    void onDragStart(View view, float x, float y);

    void onDragMove(View view, float x, float y, boolean overTarget, boolean overSource);

    void onDragReleased(View view, boolean dropped);

    void onDragEnd();
}
