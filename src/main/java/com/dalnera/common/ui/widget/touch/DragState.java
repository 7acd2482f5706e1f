/*
 * Turns one view's touch events into gesture callbacks and press and drag effects. onTouch feeds
 * each event to a GestureDetector for taps, double taps and long presses, then handles down, move,
 * up and cancel itself. Down records the start and presses the view, move drags once past the
 * touch slop, and up and cancel unpress the view and end or cancel the drag. The dragging flag,
 * set by drag and cleared on up, cancel or reset, also blocks long presses.
 */
package com.dalnera.common.ui.widget.touch;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

import java.util.ArrayList;
import java.util.List;

/**
 * The touch handling of one view, made by DragStateBuilder: it tells its callbacks of presses,
 * taps, long presses, double taps and releases, shrinks or dims the view while it is pressed, and
 * moves a draggable view sideways within its parent. It does nothing while disabled (enabled
 * false, or disabled true).
 */
public final class DragState implements View.OnTouchListener {
    private static final float DEFAULT_PRESSED_SCALE = 0.95f;
    private static final float PRESSED_ALPHA = 0.5f;

    public final View view;
    /** The drag position of a draggable view: the fraction of its parent's width at its centre. */
    public final e spring;
    public boolean enabled = true;
    public boolean disabled;
    private final e pressSpring;
    private final List<DragCallbacks> callbacks = new ArrayList<>();
    private final GestureDetector detector;
    private final float pressedScale;
    private final boolean scaleOnPress;
    private final boolean fadeOnPress;
    private final boolean performClick;
    private final boolean hapticLongPress;
    private final boolean draggable;
    private final boolean snapToEdges;
    private final boolean resetOnRelease;
    private boolean dragging;
    private float downRawX;
    private float downTranslationX;

    DragState(DragStateBuilder builder) {
        this.view = builder.view;
        // The five builder slots are merged in this order and deduplicated, so one object set in
        // several slots hears each event once; null slots are skipped.
        for (DragCallbacks each : new DragCallbacks[]{builder.listener, builder.callbacks, builder.callback, builder.clickListener, builder.tapHandler}) {
            if (each != null && !this.callbacks.contains(each)) {
                this.callbacks.add(each);
            }
        }
        // The first positive value wins: pressedScale, then scale, then scaleFactor, else 0.95;
        // for example scale 0.9 with the others at 0 gives 0.9.
        float scale = builder.pressedScale > 0.0f ? builder.pressedScale
                : builder.scale > 0.0f ? builder.scale
                : builder.scaleFactor > 0.0f ? builder.scaleFactor : DEFAULT_PRESSED_SCALE;
        this.pressedScale = scale;
        // Setting any scale also turns on the shrink, even when every press flag is false.
        this.scaleOnPress = builder.scaleOnPress || builder.animateOnPress || builder.pressStateEnabled || builder.enabled
                || builder.pressedScale > 0.0f || builder.scale > 0.0f || builder.scaleFactor > 0.0f;
        this.fadeOnPress = builder.fadeOnPress;
        this.performClick = builder.clickEnabled || builder.tapEnabled;
        this.hapticLongPress = builder.longPressEnabled;
        this.draggable = builder.keepInBounds || builder.snapToEdges;
        this.snapToEdges = builder.snapToEdges;
        this.resetOnRelease = builder.resetOnRelease;
        v system = v.c();
        this.spring = system.a();
        this.pressSpring = system.a().a(1.0);
        if (builder.springConfig != null) {
            this.pressSpring.a(builder.springConfig);
        }
        // Only the a callback acts: it copies s.d.a onto both scale axes of the view.
        this.pressSpring.a(new h() {
            @Override
            public void a(e s) {
                float value = (float) s.d.a;
                DragState.this.view.setScaleX(value);
                DragState.this.view.setScaleY(value);
            }

            @Override
            public void b(e s) {
            }

            @Override
            public void c(e s) {
            }

            @Override
            public void d(e s) {
            }
        });
        this.detector = new GestureDetector(this.view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true from onDown lets the detector keep following the gesture, so it
                // can report taps and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // This comes only after the double-tap wait passes without a second tap, so a
                // double tap never also counts as a single tap.
                onTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                for (DragCallbacks each : DragState.this.callbacks) {
                    each.onDoubleTap(DragState.this.view);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                // No long press is reported once a drag has started.
                if (DragState.this.dragging) {
                    return;
                }
                boolean handled = false;
                for (DragCallbacks each : DragState.this.callbacks) {
                    // With |= every callback is still asked; the haptic tick needs at least one
                    // true and longPressEnabled set in the builder.
                    handled |= each.onLongClick(DragState.this.view);
                }
                if (handled && DragState.this.hapticLongPress) {
                    DragState.this.view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });
    }

    private boolean isActive() {
        return this.enabled && !this.disabled;
    }

    private void onTap() {
        boolean handled = false;
        for (DragCallbacks each : this.callbacks) {
            handled |= each.onTap(this.view);
        }
        if (handled && this.performClick) {
            this.view.performClick();
        }
    }

    @Override
    public boolean onTouch(View touched, MotionEvent event) {
        // Returning false while inactive leaves the event to the view's own handling and records
        // no press.
        if (!isActive()) {
            return false;
        }
        // The detector is fed before the switch, so on a second down onDoubleTap runs ahead of
        // onPressed.
        this.detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downRawX = event.getRawX();
                // Recording the current translation makes the drag relative to where the view
                // already sits.
                this.downTranslationX = this.view.getTranslationX();
                setPressed(true);
                for (DragCallbacks each : this.callbacks) {
                    each.onPressed(this.view);
                }
                // Every case returns true because the view must consume the down to receive the
                // moves and the up that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.draggable) {
                    drag(event.getRawX() - this.downRawX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // On up the view is unpressed and onRelease is called before the drag ends, so
                // callbacks hear the release before onDragEnd.
                setPressed(false);
                for (DragCallbacks each : this.callbacks) {
                    each.onRelease(this.view);
                }
                if (this.dragging) {
                    endDrag();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                for (DragCallbacks each : this.callbacks) {
                    each.onPressCancel(this.view);
                }
                if (this.dragging) {
                    this.dragging = false;
                    for (DragCallbacks each : this.callbacks) {
                        each.onDragCancel();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void drag(float dx) {
        View parent = (View) this.view.getParent();
        if (!this.dragging) {
            // A move under the scaled touch slop is ignored and starts no drag; once past it,
            // dragging stays on until up or cancel.
            if (Math.abs(dx) < android.view.ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop()) {
                return;
            }
            this.dragging = true;
            // This keeps a scrolling parent from intercepting the gesture and turning the rest of
            // it into a cancel.
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
            for (DragCallbacks each : this.callbacks) {
                each.onDragStart(this);
            }
        }
        float translation = this.downTranslationX + dx;
        if (parent != null) {
            // The clamp keeps the view inside its parent; for example left 100, right 300 and a
            // parent 1000 wide allow a translation from -100 to 700.
            float min = -this.view.getLeft();
            float max = parent.getWidth() - this.view.getRight();
            translation = Math.max(min, Math.min(max, translation));
        }
        moveTo(translation);
    }

    private void moveTo(float translation) {
        this.view.setTranslationX(translation);
        View parent = (View) this.view.getParent();
        int width = parent != null ? parent.getWidth() : 0;
        // The view's centre over the parent width; for example left 100, width 200, translation 50
        // and parent 1000 give (100+50+100)/1000 = 0.25, while a missing or zero-width parent
        // gives 0.
        double fraction = width > 0 ? (this.view.getLeft() + translation + this.view.getWidth() / 2.0) / width : 0.0;
        this.spring.a(fraction);
        for (DragCallbacks each : this.callbacks) {
            each.onDragMove(this);
        }
    }

    private void endDrag() {
        this.dragging = false;
        // resetOnRelease defaults to true in the builder, so snapping happens only when it is
        // cleared; both paths go through moveTo, so onDragMove fires once more before onDragEnd.
        if (this.resetOnRelease) {
            moveTo(this.downTranslationX);
        } else if (this.snapToEdges && this.view.getParent() != null) {
            View parent = (View) this.view.getParent();
            // A centre at or past half the parent's width snaps to the right edge, otherwise to
            // the left; exactly 0.5 goes right.
            boolean toEnd = this.spring.d.a >= 0.5;
            moveTo(toEnd ? parent.getWidth() - this.view.getRight() : -this.view.getLeft());
        }
        for (DragCallbacks each : this.callbacks) {
            each.onDragEnd(this);
        }
    }

    private void setPressed(boolean pressed) {
        if (this.scaleOnPress) {
            // The scale goes through pressSpring, whose listener applies it, while the alpha jumps
            // straight to 0.5 or 1.
            this.pressSpring.b(pressed ? this.pressedScale : 1.0);
        }
        if (this.fadeOnPress) {
            this.view.setAlpha(pressed ? PRESSED_ALPHA : 1.0f);
        }
    }

    /** Puts the view back at rest: full size and opacity, not pressed, not dragging. */
    public void reset() {
        this.dragging = false;
        // The scale is also set on the view directly so it is back to 1 at once; the translation
        // is left as it is.
        this.pressSpring.a(1.0);
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
        if (this.fadeOnPress) {
            this.view.setAlpha(1.0f);
        }
    }

    public void release() {
        reset();
    }

    public void dismiss() {
        reset();
    }
}
