/*
 * Tracks the list's paging state and passes its events to registered listeners. scrollToPage
 * records the previous and target positions, hands the distance and velocity to the spring field
 * and sets currentPosition to SCROLLING or SETTLING. The callbacks a, b and c report updates, rest
 * and activation to the position listeners, and b returns the state to IDLE. A separate 500 ms
 * ValueAnimator running from 1 to 0 reports an offset to the animation listeners, setting
 * SCROLLING when it starts and IDLE when it ends. Every setPosition call notifies the offset
 * listeners.
 */
package com.dalnera.ui.widget.singlescrolllistview;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.bririnix.explore.viewer2.ImmersiveViewer;

import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.v;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages state, animation and callbacks for nudging items in the {@link SingleScrollListView}.
 */
public final class ScrollController implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener, h {
    private static final f SPRING_CONFIG =
            f.a(5.0d, 5.0d);

    private final e spring;
    public final List<CenterScrollCallback> positionListeners;
    public final List<ScrollEventListener> animationListeners;
    public final List<OffsetListener> offsetListeners;
    /**
     * Pages read by GestureHandler.onScroll, which matches their pageIndex against targetPosition
     * to apply crossfade alphas.
     */
    public final List<ImmersiveViewer> pageListeners;
    /** The same lists under the names the list view registers with. */
    public final List<CenterScrollCallback> centerScrollCallbacks;
    public final List<ScrollEventListener> scrollEventListeners;
    public final ValueAnimator animator;

    /**
     * currentPosition holds a ScrollState value, while targetPosition and previousPosition hold
     * item indexes.
     */
    public int currentPosition;
    public int previousPosition;
    public int targetPosition;

    public ScrollController() {
        e newSpring = v.c().a().a(SPRING_CONFIG);
        newSpring.k = 0.5d;
        newSpring.j = 1.0d;
        newSpring.b = true;
        this.spring = newSpring.a(this);
        this.animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(500);
        animator.addListener(this);
        animator.addUpdateListener(this);
        this.positionListeners = new ArrayList<>();
        this.animationListeners = new ArrayList<>();
        this.offsetListeners = new ArrayList<>();
        this.pageListeners = new ArrayList<>();
        // The aliases share the same list instances, so a listener registered under either name is
        // notified through both.
        this.centerScrollCallbacks = this.positionListeners;
        this.scrollEventListeners = this.animationListeners;
    }

    public final void setPosition(int position) {
        this.currentPosition = position;
        for (int i = 0; i < offsetListeners.size(); i++) {
            offsetListeners.get(i).onPositionChanged(position);
        }
    }

    public final void scrollToPage(int distance, float velocity, int position) {
        // changePage is computed before targetPosition is overwritten, so scrolling again to the
        // same position yields SETTLING rather than SCROLLING.
        boolean changePage = targetPosition != position;
        previousPosition = targetPosition;
        targetPosition = position;
        // If a scroll is already under way, the position listeners get onScrollActivate again
        // before the new run is started.
        if ((currentPosition != ScrollState.IDLE ? 1 : 0) != 0) {
            c(this.spring);
        }
        this.spring.a(0.0d, true).c(velocity).b((double) distance);
        setPosition(changePage ? ScrollState.SCROLLING : ScrollState.SETTLING);
    }

    /**
     * Uses equals through contains, so an equal element is never added twice; each call is linear
     * in the list's size.
     */
    public static <T> void addIfAbsent(List<T> list, T item) {
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    @Override
    public final void a(e source) {
        // Updates are forwarded only while the state is not IDLE.
        if ((currentPosition != ScrollState.IDLE ? 1 : 0) != 0) {
            for (int i = 0; i < positionListeners.size(); i++) {
                positionListeners.get(i).onScrollUpdate(this.spring, currentPosition, targetPosition, previousPosition);
            }
        }
    }

    @Override
    public final void b(e source) {
        for (int i = 0; i < positionListeners.size(); i++) {
            positionListeners.get(i).onScrollRest(currentPosition);
        }
        // IDLE is set after onScrollRest, so listeners receive the state from before the rest.
        setPosition(ScrollState.IDLE);
    }

    @Override
    public final void c(e source) {
        for (int i = 0; i < positionListeners.size(); i++) {
            positionListeners.get(i).onScrollActivate(currentPosition);
        }
    }

    @Override
    public final void d(e source) {
    }

    //region AnimatorUpdateListener, AnimatorListener
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // IDLE is set before the animation listeners are told the animation ended.
        setPosition(ScrollState.IDLE);
        for (int i = 0; i < animationListeners.size(); i++) {
            animationListeners.get(i).onAnimationEnded();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        setPosition(ScrollState.SCROLLING);
        for (int i = 0; i < animationListeners.size(); i++) {
            animationListeners.get(i).onAnimationStarted();
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value scales previousPosition, and the result is truncated toward zero. For
        // example, previousPosition 3 at value 0.5 gives (int) 1.5 = 1.
        int distance =
                (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * previousPosition);
        for (int i = 0; i < animationListeners.size(); i++) {
            animationListeners.get(i).onOffsetChanged(distance);
        }
    }
    //endregion
}
