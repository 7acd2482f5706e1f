package com.dalnera.common.ui.widget.touch;

import android.view.View;

/**
 * Sets up the touch handling of one view: who hears its gestures, how it reacts to a press, and
 * whether it can be dragged. build (or attach) makes the DragState and puts it on the view.
 */
public final class DragStateBuilder {
    final View view;
    /** Hear the gestures; any of them may be set, and each is told. */
    public DragCallbacks listener;
    public DragCallbacks callbacks;
    public DragCallbacks callback;
    public DragCallbacks clickListener;
    public DragCallbacks tapHandler;
    /** Shrink the view while pressed; the scale is pressedScale, scale or scaleFactor. */
    public boolean scaleOnPress;
    public boolean animateOnPress;
    public boolean pressStateEnabled;
    public boolean enabled;
    public float pressedScale;
    public float scale;
    public float scaleFactor;
    /** Dim the view while pressed. */
    public boolean fadeOnPress;
    /** Also give a tap to the view's own click handling (sound, accessibility). */
    public boolean clickEnabled;
    public boolean tapEnabled;
    /** Give a haptic tick on a long press. */
    public boolean longPressEnabled;
    /** Make the view draggable sideways within its parent; snapToEdges ends a drag at the nearer side. */
    public boolean keepInBounds;
    public boolean snapToEdges;
    /** Put a dragged view back where it started when it is let go. */
    public boolean resetOnRelease = true;
    /** The spring of the press animation. */
    public com.facebook.l.f springConfig;

    public DragStateBuilder(View view) {
        this.view = view;
    }

    public DragState build() {
        DragState state = new DragState(this);
        this.view.setOnTouchListener(state);
        return state;
    }

    public DragState attach() {
        return build();
    }
}
