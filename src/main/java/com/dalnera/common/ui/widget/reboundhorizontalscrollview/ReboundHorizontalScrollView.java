/*
 * Lays its children side by side at their measured widths and scrolls them horizontally by touch,
 * animating the scroll so a chosen child sits in the middle of the view. onInterceptTouchEvent and
 * onTouchEvent share downX, lastX, dragging and one VelocityTracker; once a move passes the touch
 * slop a drag starts, and the lift hands its speed to snapToNearest, which picks a child and calls
 * scrollToChild. The state goes IDLE, DRAGGING, SETTLING and back to IDLE. currentIndex follows
 * the nearest child while dragging and the target child once settled. Each broadcast loops over a
 * copy of the listener list, so a listener registered during a callback does not disturb the loop.
 */
package com.dalnera.common.ui.widget.reboundhorizontalscrollview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of children that scrolls by drag and, on release, settles with the nearest
 * child centred (a fling moves on to the next child). Its children are the items themselves, so
 * callers add, remove and index them directly. Listeners ({@link ScrollListener}) hear each
 * scroll, state change, new centre child, settle and tap on a child.
 */
public class ReboundHorizontalScrollView extends ViewGroup {
    /**
     * Values passed to ScrollListener.onScrollStateChanged; scrollState only ever holds one of
     * these three.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Upper bound of a settle: a settle requested without fling speed always takes these full 400
     * ms, and a fast one takes at least 100 ms.
     */
    private static final int MAX_SETTLE_MS = 400;

    /** Set after children are added or removed: the next layout scrolls back to the current child. */
    public boolean needsLayoutUpdate;
    /** Whether a drag scrolls the row; while false, touches only tap children. */
    public boolean scrollEnabled = true;

    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Changed only through setScrollState, so listeners hear every change exactly once.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * The child the row counts as current; each change is reported through onPageChanged.
     */
    private int currentIndex;
    /**
     * Signed horizontal speed in pixels a second: the tracker's reading while dragging, the mean
     * speed of the animation while settling, and 0 once settled.
     */
    private float velocity;
    /**
     * The running settle, or null; its end callback compares itself with this field to tell
     * whether it is still the current settle.
     */
    private ValueAnimator settleAnimator;
    private VelocityTracker velocityTracker;
    /**
     * downX is where the finger went down and is measured against the touch slop; lastX is the
     * previous drag point, so each move scrolls only by the distance since the last event.
     */
    private float downX;
    private float lastX;
    private boolean dragging;

    public ReboundHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ReboundHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReboundHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop and minimum fling speed come scaled for the screen density, so the thresholds
        // feel alike on any screen.
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void addScrollListener(ScrollListener listener) {
        // A listener already added is ignored, so each is called at most once per event.
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    /** The speed of the scroll in pixels a second: 0 while idle. */
    public float getVelocity() {
        return scrollState == SCROLL_STATE_IDLE ? 0.0f : Math.abs(velocity);
    }

    /** Settles on the child nearest the centre, or the next one in the fling's direction. */
    public void snapToNearest(float flingVelocity) {
        int target = nearestChild();
        // Only a fling whose release would otherwise return to the current child moves on; if the
        // drag already brought another child nearest, that child is the target. Example: current
        // child 2, still nearest, released at -3000 px/s gives 3; scrollToChild clamps the result,
        // so a fling past the last child stays on it.
        if (Math.abs(flingVelocity) > minFlingVelocity && target == currentIndex) {
            // A fling to the left (negative velocity) scrolls on to the next child.
            target += flingVelocity < 0 ? 1 : -1;
        }
        scrollToChild(target, flingVelocity);
    }

    /** Settles with child {@code index} centred, at about {@code speed} pixels a second. */
    /** The same as scrollToChild. */
    public void scrollToPosition(int index, float speed) {
        scrollToChild(index, speed);
    }

    /**
     * Clamps the index into the children, stops any settle, then either jumps at once (already
     * there, or not yet laid out with width 0) or animates scrollX to the child's centred offset;
     * both ways end in onSettled, which updates currentIndex and tells listeners.
     */
    public void scrollToChild(int index, float speed) {
        if (getChildCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, getChildCount() - 1));
        stopSettling();
        final int target = childScrollX(index);
        final int start = getScrollX();
        final int finalIndex = index;
        if (start == target || getWidth() == 0) {
            scrollTo(target, 0);
            setScrollState(SCROLL_STATE_IDLE);
            onSettled(finalIndex);
            return;
        }
        long duration = MAX_SETTLE_MS;
        // The duration is the time the given speed needs to cover the distance, held between 100
        // and 400 ms. Example: 600 px at 3000 px/s gives 200 ms; 60 px at 3000 px/s gives 20 ms,
        // raised to 100.
        if (Math.abs(speed) > minFlingVelocity) {
            duration = Math.min(MAX_SETTLE_MS, Math.max(100L, (long) (1000f * Math.abs(target - start) / Math.abs(speed))));
        }
        // The mean speed of the animation, signed like target minus start, so getVelocity reports
        // a value during the settle too. Example: 300 px over 400 ms gives 750.
        velocity = 1000f * (target - start) / duration;
        final ValueAnimator animator = ValueAnimator.ofInt(start, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each scrollTo reaches onScrollChanged, so listeners hear onScroll on every frame
                // of the settle.
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Set by a cancel, because Android also runs onAnimationEnd after a cancel; without it
            // a stopped settle would report itself as settled.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The field is cleared only while it still holds this animator; a newer settle may
                // already have replaced it.
                if (settleAnimator == animator) {
                    settleAnimator = null;
                }
                if (!cancelled) {
                    setScrollState(SCROLL_STATE_IDLE);
                    onSettled(finalIndex);
                }
            }
        });
        // Stored before listeners hear SETTLING, so a listener that starts another scroll from
        // that callback stops this one through stopSettling.
        settleAnimator = animator;
        setScrollState(SCROLL_STATE_SETTLING);
        animator.start();
    }

    private void onSettled(int index) {
        // Velocity falls to 0 and currentIndex moves to the settled child before onPageSettled, so
        // listeners hear onPageChanged first and then the settle with the final index.
        velocity = 0.0f;
        updateCurrentIndex(index);
        for (ScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onPageSettled(index);
        }
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            ValueAnimator animator = settleAnimator;
            // The field is cleared before cancel so the cancelled animator's end callback sees it
            // is no longer the current settle.
            settleAnimator = null;
            animator.cancel();
        }
    }

    /**
     * Scroll offset that puts the child's centre at the view's centre. Example: a child at left
     * 1000 and width 400 in a view 600 wide gives 1000 + 200 - 300 = 900. It reads laid-out
     * positions, so it holds only after layout.
     */
    private int childScrollX(int index) {
        View child = getChildAt(index);
        return child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
    }

    /**
     * Linear search for the child whose centre is closest to the view's centre in scrolled
     * coordinates; on a tie the lower index wins, since only a strictly smaller distance replaces
     * it. Returns 0 with no children.
     */
    private int nearestChild() {
        int centre = getScrollX() + getWidth() / 2;
        int nearest = 0;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(child.getLeft() + child.getWidth() / 2 - centre);
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    private void updateCurrentIndex(int index) {
        if (index != currentIndex) {
            currentIndex = index;
            for (ScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onPageChanged(index);
            }
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            int old = scrollState;
            scrollState = state;
            for (ScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(old, state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        float position = 0.0f;
        if (getChildCount() > 0) {
            int nearest = nearestChild();
            View child = getChildAt(nearest);
            // position is the nearest child's index plus how far the view's centre lies past that
            // child's centre, in child widths. Example: nearest child 2, width 400, centre 100 px
            // to its right gives 2.25. Math.max keeps a zero-width child from dividing by zero;
            // with no children listeners get 0.
            float offset = (l + getWidth() / 2f) - (child.getLeft() + child.getWidth() / 2f);
            position = nearest + offset / Math.max(1, child.getWidth());
            // Only a drag moves currentIndex as it goes; a settle changes it once, on settling, so
            // children passed on the way get no onPageChanged.
            if (scrollState == SCROLL_STATE_DRAGGING) {
                updateCurrentIndex(nearest);
            }
        }
        for (ScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScroll(this, position, l, oldl);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Children with a fixed width get it exactly; all others measure at the width they
            // want, as the row scrolls and has no width to give them.
            int childWidth = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeight;
            // Fixed heights are exact, MATCH_PARENT fills the padded height, other heights are
            // capped at it, and an unspecified parent height leaves children free; the row then
            // takes the parent's width and the tallest child plus padding.
            if (lp.height >= 0) {
                childHeight = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height),
                        lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(childWidth, childHeight);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        // Children follow each other from the left padding with no gaps, each centred in the
        // padded height, or top-aligned when taller than it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = top + Math.max(0, (height - child.getMeasuredHeight()) / 2);
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // After a size change or a change of children, the current child is centred again, clamped
        // to the last child when children were removed; a running settle is left alone. This sets
        // scrollX directly, so listeners hear onScroll but no settle.
        if ((changed || needsLayoutUpdate) && getChildCount() > 0 && settleAnimator == null) {
            needsLayoutUpdate = false;
            currentIndex = Math.min(currentIndex, getChildCount() - 1);
            scrollTo(childScrollX(currentIndex), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Both touch methods feed the same tracker, so the speed covers the whole gesture.
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the touch slop a drag starts and this returns true, taking the rest of the
                // gesture from the child; with scrollEnabled false startDrag does nothing, so the
                // gesture stays with the children.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag(event.getX());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                // A down that reaches the row itself stops any settle, so a touch catches a moving
                // row; returning true claims the rest of the gesture.
                stopSettling();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag(event.getX());
                }
                if (dragging) {
                    // The row moves opposite the finger: a finger moving 30 px left scrolls 30 px
                    // right.
                    scrollBy(Math.round(lastX - event.getX()), 0);
                    lastX = event.getX();
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getXVelocity();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    snapToNearest(velocityTracker.getXVelocity());
                } else {
                    // A release that never became a drag is a tap: the child under the finger, in
                    // scrolled coordinates, goes to every listener.
                    View child = childAt(event.getX());
                    if (child != null) {
                        for (ScrollListener listener : new ArrayList<>(scrollListeners)) {
                            listener.onClick(child);
                        }
                    }
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag settles on the nearest child and ignores the speed it had.
                    snapToNearest(0.0f);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        if (!scrollEnabled) {
            return;
        }
        dragging = true;
        lastX = x;
        stopSettling();
        // The parent is asked not to intercept, so an enclosing scroller cannot take the gesture
        // mid-drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void endTouch() {
        dragging = false;
        // The tracker is recycled here; trackVelocity obtains a new one with the next event.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private View childAt(float x) {
        // Adds scrollX to turn the touch into content coordinates, then finds the child whose
        // left-to-right span holds it, right edge excluded; returns null over padding or past the
        // last child.
        int scrolledX = Math.round(x) + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (scrolledX >= child.getLeft() && scrolledX < child.getRight()) {
                return child;
            }
        }
        return null;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }
}
