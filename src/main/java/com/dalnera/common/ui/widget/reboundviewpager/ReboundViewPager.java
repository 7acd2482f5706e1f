/*
 * Shows one adapter page per padded width and keeps a scroll position in pages; each page lies at
 * its position times the stride, and scrollX is always the scroll position times the stride. Drags
 * set the position directly; a release, or scrollToPosition with animate, starts a settle animator
 * that feeds setScrollPosition each frame and ends in onSettled. setScrollPosition is where
 * currentIndex moves during motion: it rebuilds the window of child pages and reports page
 * switches and scrolls. The adapter's data observer rebuilds the window on each change, and every
 * broadcast loops over a copy of the listener list.
 */
package com.dalnera.common.ui.widget.reboundviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Adapter;

import com.dalnera.common.ui.widget.zoomcontainer.ZoomContainer;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal pager over an {@link Adapter}: one page fills the width, a drag moves between pages
 * and, on release, the pager settles on the nearest page (or the next one after a fling). Only the
 * current page, its neighbours and {@code extraBufferSize} more on each side are kept as children;
 * pages that leave that window are recycled by view type. Listeners hear every scroll, drag, page
 * switch and settle ({@link PageChangeListener}).
 */
public class ReboundViewPager extends ViewGroup implements ZoomContainer {
    /**
     * Values passed to PageChangeListener.onScrollStateChanged; scrollState holds one of them.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Upper bound of a settle; a settle without fling speed always takes these full 350 ms.
     */
    private static final int MAX_SETTLE_MS = 350;

    public final List<PageChangeListener> pageListeners = new ArrayList<>();
    /** The same list, under the name some callers clear. */
    public final List<PageChangeListener> listeners = pageListeners;
    /** Whether paging past the last page wraps to the first (callers turn it off). */
    public boolean loopEnabled;
    /** Set by the story viewer once its gestures NUX is dismissed. */
    public boolean uploadComplete;
    /**
     * Set through setAdapter, which registers the data observer and rebuilds the pages; assigning
     * the field directly does neither.
     */
    public Adapter adapter;
    /** The page nearest the scroll position. */
    public int currentIndex;
    /** The view of the current page, or null while the pager has no pages. */
    public View currentView;
    /** Set by a jump to another page; the jump is reported on the next frame unless cleared. */
    public boolean hasPendingPageChange;

    /**
     * Child page views keyed by adapter position; after populate it holds exactly the positions of
     * the current window.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * Detached page views kept per adapter view type and passed back as convertView; cleared on a
     * new adapter, since view types belong to one adapter.
     */
    private final SparseArray<ArrayDeque<View>> recycled = new SparseArray<>();
    /**
     * Any change or invalidation of the adapter's data drops every page and builds the window
     * again.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadPages();
        }

        @Override
        public void onInvalidated() {
            reloadPages();
        }
    };
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Scroll position in pages, fractional during drags and settles; applyScroll turns it into
     * scrollX.
     */
    private float scrollPosition;
    /**
     * The page of the last rest, reported as onPageSettled's previous.
     */
    private int settledIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private int extraBufferSize;
    private float pageSpacing;
    private ScrollMode scrollMode;
    private PagerTouchListener itemPositioner;
    private ValueAnimator settleAnimator;
    /**
     * The page the running settle heads for; read together with settleAnimator to skip a jump to
     * that same page.
     */
    private int settleTarget;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    /**
     * Scroll position and page when the drag began: the drag moves relative to the first, and a
     * fling may move at most one page from the second.
     */
    private float dragStartPosition;
    private int dragStartIndex;

    public ReboundViewPager(Context context) {
        this(context, null);
    }

    public ReboundViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReboundViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(Adapter newAdapter) {
        // The old adapter stops notifying this pager.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        // A row bound again with its own adapter lets a settle on its way end (and be heard).
        if (newAdapter != adapter) {
            stopSettling();
        }
        // Pages are recycled into the old adapter's pools and the pools are then dropped, so no
        // view of the old adapter is reused.
        removeAllPages();
        recycled.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // The current page stays if the new adapter has it, else it is clamped to the last page (0
        // when empty); scroll position and settled page move with it, without any listener call.
        int last = Math.max(0, getCount() - 1);
        currentIndex = Math.min(currentIndex, last);
        settledIndex = currentIndex;
        scrollPosition = currentIndex;
        populate();
        requestLayout();
    }

    public void addPageListener(PageChangeListener listener) {
        // No duplicate check: a listener added twice is called twice.
        pageListeners.add(listener);
    }

    /** Pages kept as children on each side beyond the current page's neighbours. */
    public void setExtraBufferSize(int size) {
        // Negative sizes become 0; the window is rebuilt at once, so a larger buffer creates pages
        // now rather than at the next move.
        extraBufferSize = Math.max(0, size);
        populate();
    }

    /** The gap between two pages, in pixels. */
    public void setPageSpacing(float spacing) {
        // The stride changes, so the next layout moves every page and scrollX.
        pageSpacing = spacing;
        requestLayout();
    }

    public void setScrollMode(ScrollMode mode) {
        scrollMode = mode;
    }

    /** Decides which touches may page the pager; without one every horizontal drag does. */
    public void setItemPositioner(PagerTouchListener listener) {
        itemPositioner = listener;
    }

    /** Keeps the indicator's selected dot on the current page. */
    public void attachPageIndicator(final CirclePageIndicator indicator) {
        // Sets the dot for the current page at once, then on every page switch, including a jump
        // reported on the next frame.
        indicator.setCurrentPage(currentIndex);
        addPageListener(new PageChangeListener() {
            @Override
            public void onPageSwitched(int from, int to) {
                indicator.setCurrentPage(to);
            }
        });
    }

    /** The view that shows adapter position {@code position}, or null when it is not a child. */
    public View getPageView(int position) {
        // Only pages of the current window are found; others return null even when the adapter has
        // them.
        return pages.get(position);
    }

    /**
     * Moves to page {@code position}: animated, it settles there at about {@code velocity} pixels a
     * second (0 for the usual pace); else it jumps, and the change is reported on the next frame
     * unless {@link #hasPendingPageChange} is cleared first.
     */
    /** The same as scrollToPosition. */
    public void setPosition(int position, double velocity, boolean animate) {
        scrollToPosition(position, velocity, animate);
    }

    public void scrollToPosition(int position, double velocity, boolean animate) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Positions outside the adapter are clamped to the first or last page; with no pages
        // nothing happens.
        position = Math.max(0, Math.min(position, count - 1));
        if (animate) {
            settleTo(position, (float) velocity);
            return;
        }
        // A jump to the page a running settle already heads for is ignored, leaving that settle to
        // finish and report.
        if (position == settleTarget && settleAnimator != null) {
            return;
        }
        // A jump stops any settle without onPageSettled, moves current, settled and scroll
        // position to the page together and rebuilds the window before scrolling; no onScroll is
        // sent.
        stopSettling();
        final int previous = currentIndex;
        currentIndex = position;
        settledIndex = position;
        scrollPosition = position;
        populate();
        currentView = pages.get(position);
        applyScroll();
        if (previous != position) {
            // The switch is posted so listeners hear it on a later frame, and a drag or settle
            // crossing pages clears the flag and drops it. The report reads currentIndex when it
            // runs: two jumps A to B to C in one frame report once, from A to C, as the first run
            // clears the flag for the second.
            hasPendingPageChange = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (hasPendingPageChange) {
                        hasPendingPageChange = false;
                        for (PageChangeListener listener : listeners()) {
                            listener.onPageSwitched(previous, currentIndex);
                        }
                    }
                }
            });
        }
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int pageStride() {
        // Page width plus the rounded spacing, at least 1 so position arithmetic never divides by
        // zero before layout. Example: width 1080, no padding and spacing 16 give 1096 px a page.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() + Math.round(pageSpacing));
    }

    private List<PageChangeListener> listeners() {
        return new ArrayList<>(pageListeners);
    }

    private void reloadPages() {
        // Every page is recycled first, so the window below is rebuilt with the adapter's current
        // views.
        removeAllPages();
        int count = getCount();
        // A current page past the new end moves to the last remaining page, which posts a switch;
        // with no pages left scrollToPosition returns early and currentIndex keeps its value.
        if (currentIndex >= count) {
            scrollToPosition(Math.max(0, count - 1), 0, false);
        }
        populate();
        requestLayout();
    }

    private void removeAllPages() {
        // Walks backwards while recycle removes children.
        for (int i = pages.size() - 1; i >= 0; i--) {
            recycle(pages.keyAt(i), pages.valueAt(i));
        }
        pages.clear();
        currentView = null;
    }

    private void recycle(int position, View view) {
        // Removed without a layout request; the view goes into its type's pool only while its
        // position still exists in the adapter, since getItemViewType needs a valid position, and
        // is dropped otherwise. Pools are stacks, so the last view recycled is the first reused.
        removeViewInLayout(view);
        if (adapter != null && position < adapter.getCount()) {
            int type = adapter.getItemViewType(position);
            ArrayDeque<View> pool = recycled.get(type);
            if (pool == null) {
                pool = new ArrayDeque<>();
                recycled.put(type, pool);
            }
            pool.push(view);
        }
    }

    /** Keeps exactly the pages of the window around the current page as children. */
    private void populate() {
        int count = getCount();
        // The window is the current page plus or minus 1 + extraBufferSize, clipped to the
        // adapter. Example: extraBufferSize 1, current page 5 and 7 pages give positions 3 to 6.
        int buffer = 1 + extraBufferSize;
        int first = Math.max(0, currentIndex - buffer);
        int last = Math.min(count - 1, currentIndex + buffer);
        // Pages outside the window go back to the pools first, so the new pages below can reuse
        // them.
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (position < first || position > last) {
                recycle(position, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int position = first; position <= last; position++) {
            // Each missing position gets its view from the adapter, with a pooled view of its type
            // as convertView when there is one; views without layout params fill the pager.
            if (pages.get(position) == null) {
                ArrayDeque<View> pool = recycled.get(adapter.getItemViewType(position));
                View convertView = pool == null ? null : pool.poll();
                View page = adapter.getView(position, convertView, this);
                LayoutParams params = page.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                // addViewInLayout does not request a layout itself, so requestLayout asks for one.
                addViewInLayout(page, -1, params, true);
                pages.put(position, page);
                requestLayout();
            }
        }
        // Null when the current page is outside the adapter, as with no pages.
        currentView = pages.get(currentIndex);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every page gets exactly the padded width, and the pager takes the full width offered.
        int pageWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int vertical = getPaddingTop() + getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - vertical), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidthSpec, childHeightSpec);
            }
        } else {
            int tallest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            height = tallest + vertical;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - vertical), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidthSpec, childHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int stride = pageStride();
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.valueAt(i);
            // Pages are placed by adapter position, not child index, so the children need not be
            // in order. Example: stride 1096 puts page 3 at 3288 past the left padding.
            int left = getPaddingLeft() + pages.keyAt(i) * stride;
            page.layout(left, getPaddingTop(), left + page.getMeasuredWidth(), getPaddingTop() + page.getMeasuredHeight());
        }
        applyScroll();
    }

    private void applyScroll() {
        // Example: scroll position 1.5 with stride 1096 gives scrollX 1644.
        scrollTo(Math.round(scrollPosition * pageStride()), 0);
    }

    /** Moves the scroll position, switching the current page when another one comes nearest. */
    private void setScrollPosition(float position) {
        scrollPosition = position;
        // The nearest page is the rounded position clamped to the adapter: 2.49 keeps page 2
        // current, and 2.5 makes page 3 current, since Math.round rounds halves up.
        int nearest = Math.max(0, Math.min(Math.round(position), getCount() - 1));
        if (nearest != currentIndex) {
            int previous = currentIndex;
            currentIndex = nearest;
            // A drag or settle crossing into another page replaces a jump still waiting to be
            // reported, so the posted report sends nothing.
            hasPendingPageChange = false;
            // The window moves before listeners hear the switch, so currentView and getPageView
            // already show the new page and its neighbours.
            populate();
            for (PageChangeListener listener : listeners()) {
                listener.onPageSwitched(previous, nearest);
            }
        }
        // onScroll goes out on every call, with or without a switch, after scrollX is set.
        applyScroll();
        for (PageChangeListener listener : listeners()) {
            listener.onScroll(position);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (PageChangeListener listener : listeners()) {
                listener.onScrollStateChanged(state);
            }
        }
    }

    private void stopSettling() {
        // Clearing the field before cancel makes the animator's own callbacks see they are no
        // longer current, so a stopped settle never reports onPageSettled.
        if (settleAnimator != null) {
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
        }
    }

    private void settleTo(final int target, float velocity) {
        stopSettling();
        // onPageSelected names the page current when the settle starts, even when that is the
        // target itself.
        for (PageChangeListener listener : listeners()) {
            listener.onPageSelected(target, currentIndex);
        }
        float distance = Math.abs(target - scrollPosition) * pageStride();
        // Less than one pixel from the target counts as arrived: the position snaps and the settle
        // is reported at once, with no SETTLING state.
        if (distance < 1) {
            setScrollPosition(target);
            onSettled(target);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        long duration = MAX_SETTLE_MS;
        // With fling speed the duration is twice the time that speed needs for the distance,
        // capped at 350 ms; a DecelerateInterpolator starts at twice its mean speed, so the settle
        // begins near the release speed. Example: 300 px at 3000 px/s gives 200 ms.
        if (Math.abs(velocity) > minFlingVelocity) {
            duration = Math.min(MAX_SETTLE_MS, Math.round(1000 * 2 * distance / Math.abs(velocity)));
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(scrollPosition, target);
        animator.setDuration(Math.max(1, duration));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames of an animator that was replaced or stopped are ignored.
                if (settleAnimator == animator) {
                    setScrollPosition((Float) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a settle still current finishes: it lands exactly on the target and
                // reports; after stopSettling the field differs and this does nothing.
                if (settleAnimator == animator) {
                    settleAnimator = null;
                    setScrollPosition(target);
                    onSettled(target);
                }
            }
        });
        settleAnimator = animator;
        settleTarget = target;
        animator.start();
    }

    private void onSettled(int page) {
        // previous is the page of the last rest, not where this settle started, so a drag that
        // returns to its page reports page and previous equal.
        int previous = settledIndex;
        settledIndex = page;
        setScrollState(SCROLL_STATE_IDLE);
        for (PageChangeListener listener : listeners()) {
            listener.onPageSettled(page, previous);
        }
    }

    private void startDrag() {
        // The drag continues from the current scroll position, so catching a settle leaves the
        // page where it was; the parent is asked not to intercept the rest of the gesture.
        stopSettling();
        dragStartPosition = scrollPosition;
        dragStartIndex = currentIndex;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
        for (PageChangeListener listener : listeners()) {
            listener.onDragStart(currentIndex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no pages the pager never takes touches, leaving them to its parent.
        if (getCount() == 0) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A down during a settle stops it and starts a drag at once, and returning true
                // keeps the gesture from the page under the finger.
                if (settleAnimator != null) {
                    startDrag();
                    downX -= (scrollPosition - dragStartPosition) * pageStride();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A drag needs more than the slop horizontally, more horizontal than vertical
                // movement and, with an item positioner set, its consent for the down point.
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && (itemPositioner == null || itemPositioner.shouldInterceptTouch(this, downX, downY))) {
                    // downX restarts where the drag begins, so the page does not jump by the slop
                    // distance.
                    downX = event.getX();
                    startDrag();
                }
                // True takes the gesture from the child, which gets a cancel, and sends the rest
                // to onTouchEvent.
                return scrollState == SCROLL_STATE_DRAGGING;
            default:
                return scrollState == SCROLL_STATE_DRAGGING;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; claiming it lets the pager see the moves
                // that follow.
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    float dx = event.getX() - downX;
                    // Same tests as in onInterceptTouchEvent, for touches that reached the pager
                    // directly.
                    if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(event.getY() - downY)
                            || (itemPositioner != null && !itemPositioner.shouldInterceptTouch(this, downX, downY))) {
                        return true;
                    }
                    downX = event.getX();
                    startDrag();
                }
                // The position moves one page per stride of finger travel, opposite the finger,
                // from where the drag began, clamped to the first and last page. Example: start
                // 2.0, finger 548 px left at stride 1096 gives 2.5.
                float position = dragStartPosition - (event.getX() - downX) / pageStride();
                setScrollPosition(Math.max(0, Math.min(position, getCount() - 1)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a lift: onDragEnd goes out with the page current at
                // release, then the pager settles on releaseTarget's page at the tracker's speed.
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    float velocity = 0;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        velocity = velocityTracker.getXVelocity();
                    }
                    for (PageChangeListener listener : listeners()) {
                        listener.onDragEnd(currentIndex);
                    }
                    settleTo(releaseTarget(velocity), velocity);
                }
                // The tracker is recycled after every lift or cancel, dragged or not;
                // trackVelocity obtains a new one with the next event.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    /** The page a drag released with this velocity (pixels a second, rightwards positive) ends on. */
    private int releaseTarget(float velocity) {
        int target;
        if (Math.abs(velocity) < minFlingVelocity) {
            // A slow release settles on the nearest page: 2.4 goes to 2, 2.6 to 3.
            target = Math.round(scrollPosition);
        } else {
            // A fling goes on to the next page its way, one page from where the drag started at most.
            target = velocity < 0 ? (int) Math.ceil(scrollPosition) : (int) Math.floor(scrollPosition);
            // Example: a drag started on page 2 and flung left at 2.3 gives ceil 3; a drag pulled
            // to 3.6 and flung left gives 4, held to 3.
            target = Math.max(dragStartIndex - 1, Math.min(target, dragStartIndex + 1));
        }
        // The result is always a page the adapter has.
        return Math.max(0, Math.min(target, getCount() - 1));
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public void detachViewFromParent(View child) {
        // Overridden only to widen ViewGroup's protected method to public; the behaviour is the
        // superclass's.
        super.detachViewFromParent(child);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        // Likewise widened to public, so a detached page can be attached back from outside the
        // pager.
        super.attachViewToParent(child, index, params);
    }
}
