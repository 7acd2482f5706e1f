package com.dalnera.common.ui.widget.touch;

import android.view.View;

/**
 * Hears the gestures that a DragState sees on its view: press, tap, long press, double tap,
 * release, cancel and, for a draggable view, the drag. Every event has a default, so implementers
 * override only what they need; the tap and long press defaults hand on to their other names.
 */
public interface DragCallbacks {
    /** A finger went down on the view. */
    default void onPressed(View view) {
    }

    /** A single tap; true when it was handled. */
    default boolean onTap(View view) {
        return onClick(view);
    }

    default boolean onClick(View view) {
        onHandleClick(view);
        return false;
    }

    default void onHandleClick(View view) {
    }

    /** A long press; true when it was handled. */
    default boolean onLongClick(View view) {
        onLongPress(view);
        return onHandleLongPress(view);
    }

    default void onLongPress(View view) {
    }

    default boolean onHandleLongPress(View view) {
        return false;
    }

    default void onDoubleTap(View view) {
    }

    /** The finger went up. */
    default void onRelease(View view) {
    }

    /** The gesture was taken away (by a scrolling parent, say). */
    default void onPressCancel(View view) {
    }

    default void onDragStart(DragState state) {
    }

    /** The view moved; its position, as a fraction of its parent's width, is state.spring.d.a. */
    default void onDragMove(DragState state) {
    }

    default void onDragEnd(DragState state) {
        onDragEnd(state.view);
    }

    default void onDragEnd(View view) {
    }

    default void onDragCancel() {
    }
}
