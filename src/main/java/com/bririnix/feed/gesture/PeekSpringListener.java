package com.bririnix.feed.gesture;

import android.view.MotionEvent;

import com.facebook.l.e;
import com.facebook.l.h;

/**
 * The steps of a feed item's peek, as its controller drives them: touches, the peek spring (this
 * listener: its moves and its rest) and the hold spring of the buttons ({@link #holdListener}).
 */
public abstract class PeekSpringListener implements h {
    /** Listens to the hold spring: its moves are hold progress, its rest ends the hold. */
    public final h holdListener = new h() {
        @Override
        public void a(e spring) {
            onHoldProgress(spring);
        }

        @Override
        public void b(e spring) {
            onHoldEnd(spring);
        }

        @Override
        public void c(e spring) {
        }

        @Override
        public void d(e spring) {
        }
    };

    @Override
    public void a(e spring) {
        onPeekProgress(spring);
    }

    @Override
    public void b(e spring) {
        onSpringAtRest(spring);
    }

    @Override
    public void c(e spring) {
    }

    @Override
    public void d(e spring) {
    }

    /** A long press began: opens the peek; false when it cannot. */
    public abstract boolean startPeek();

    public abstract boolean allowsLongPress();

    /** The finger moved while peeking; true when it is over a button. */
    public abstract boolean onTouchMoved(MotionEvent event);

    public abstract boolean isTouchOnHoveredButton(MotionEvent event);

    /** The finger was lifted over the chosen button: acts on it. */
    public abstract boolean onOptionClicked();

    /** The finger was lifted elsewhere: the peek closes. */
    public abstract boolean onPeekReset();

    public abstract void endPeekAnimation();

    public abstract void onPeekProgress(e spring);

    public abstract void onSpringAtRest(e spring);

    public abstract void onHoldProgress(e spring);

    public abstract void onHoldEnd(e spring);

    public abstract void onReset();

    public abstract void resetPeek();
}
