package com.dalnera.ui.swipenavigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dalnera.util.creation.model.CreationTarget;
import com.gb.atnfas.GB;

/**
 * Lays three pages side by side and moves between them by a horizontal drag or by navigateTo:
 * the left page (camera) at position -1, the centre page (main) at 0 and the right page (direct)
 * at 1. Its children, in order, are the left, centre and right pages (two children: centre and
 * right; one: centre). The position moves continuously while dragging and settles on a page when
 * released; the owner hears it through callbacks, and the state's listeners hear each settle.
 */
public class SwipeNavigationContainer extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final String SOURCE_SWIPE = "swipe";
    private static final long SETTLE_DURATION_MS = 250L;

    /** One page of the container. */
    public static final class Panel {
        public final View view;
        /** The position at which this page fills the container: -1, 0 or 1. */
        public final float openness;
        /** Whether a drag may move towards this page. */
        public boolean gutterEnabled = true;
        /** The fraction of the container that stays showing the next page while this one is open. */
        public float peekFraction;

        Panel(View view, float openness) {
            this.view = view;
            this.openness = openness;
        }
    }

    public Panel leftPanel;
    public Panel centerPanel;
    public Panel rightPanel;
    public SwipeNavigationCallbacks callbacks;
    public SwipeNavigationState state;

    private float position;
    private float startPosition;
    private float targetPosition;
    private int swipeState = STATE_IDLE;
    private String source = SOURCE_SWIPE;
    private CreationTarget target;
    private String entryPoint;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;
    /** Starts a drag on a mainly horizontal scroll towards a page that exists and is enabled. */
    private final GestureDetector swipeDetector;

    public SwipeNavigationContainer(Context context) {
        this(context, null);
    }

    public SwipeNavigationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
                float dx = event.getX() - SwipeNavigationContainer.this.downX;
                float dy = event.getY() - SwipeNavigationContainer.this.downY;
                if (Math.abs(dx) > SwipeNavigationContainer.this.touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    float towards = dx < 0 ? maxPosition() : minPosition();
                    if (towards != SwipeNavigationContainer.this.position) {
                        startDrag(event.getX());
                        return true;
                    }
                }
                return false;
            }
        });
        this.swipeDetector.setIsLongpressEnabled(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count >= 3) {
            this.leftPanel = new Panel(getChildAt(0), -1.0f);
            this.centerPanel = new Panel(getChildAt(1), 0.0f);
            this.rightPanel = new Panel(getChildAt(2), 1.0f);
        } else if (count == 2) {
            this.centerPanel = new Panel(getChildAt(0), 0.0f);
            this.rightPanel = new Panel(getChildAt(1), 1.0f);
        } else if (count == 1) {
            this.centerPanel = new Panel(getChildAt(0), 0.0f);
        }
    }

    public float getPosition() {
        return this.position;
    }

    /** Places every page for the current position and size. */
    public void refreshLayout() {
        int width = getWidth();
        placePanel(this.leftPanel, width);
        placePanel(this.centerPanel, width);
        placePanel(this.rightPanel, width);
    }

    private void placePanel(Panel panel, int width) {
        if (panel != null) {
            panel.view.setTranslationX((panel.openness - this.position) * width * (1.0f - panel.peekFraction));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        refreshLayout();
    }

    /** The lowest and highest position a swipe may reach: pages that are missing or disabled are out. */
    private float minPosition() {
        return this.leftPanel != null && this.leftPanel.gutterEnabled ? -1.0f : 0.0f;
    }

    private float maxPosition() {
        return this.rightPanel != null && this.rightPanel.gutterEnabled ? 1.0f : 0.0f;
    }

    /**
     * Moves to the page at position, with a settle animation or at once. Source, target and entry
     * point go with every callback of this move.
     */
    public void navigateTo(float position, boolean animate, String source, CreationTarget target, String entryPoint) {
        cancelAnimation();
        this.source = source;
        this.target = target;
        this.entryPoint = entryPoint;
        this.startPosition = this.position;
        this.targetPosition = position;
        if (this.callbacks != null) {
            this.callbacks.onCameraSwipeProgress(this.position, source);
        }
        if (animate && getWidth() > 0 && position != this.position) {
            settleTo(position);
        } else {
            setPosition(position, STATE_IDLE);
            onSettled();
        }
    }

    private void setPosition(float position, int swipeState) {
        this.position = position;
        this.swipeState = swipeState;
        refreshLayout();
        if (this.callbacks != null) {
            // How far the camera page is pulled in, and the direct page: its fraction and its pixels (the gutter).
            this.callbacks.onSwipeProgress(position, Math.max(0.0f, -position), Math.max(0.0f, position),
                    Math.round(Math.max(0.0f, position) * getWidth()), this.source, this.target, this.entryPoint);
        }
    }

    private void settleTo(float target) {
        this.targetPosition = target;
        this.animator = ValueAnimator.ofFloat(this.position, target);
        this.animator.setDuration((long) (SETTLE_DURATION_MS * Math.min(1.0f, Math.abs(target - this.position))));
        this.animator.addUpdateListener(animation -> setPosition((Float) animation.getAnimatedValue(), STATE_SETTLING));
        this.animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                this.cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!this.cancelled) {
                    setPosition(SwipeNavigationContainer.this.targetPosition, STATE_IDLE);
                    onSettled();
                }
            }
        });
        this.animator.start();
    }

    private void cancelAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    /** A settle still running when the screen goes ends with it. */
    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    private void onSettled() {
        String settledSource = this.source;
        this.target = null;
        this.entryPoint = null;
        this.source = SOURCE_SWIPE;
        if (this.callbacks != null) {
            this.callbacks.onCameraSwipeEnd(this.position, settledSource);
        }
        if (this.state != null) {
            this.state.position = this.position;
            this.state.swipeSource = settledSource;
            for (java.lang.ref.WeakReference<SwipeNavigationListener> reference : this.state.listeners) {
                SwipeNavigationListener listener = reference.get();
                if (listener == null) {
                    this.state.listeners.remove(reference);
                } else {
                    listener.onSwipeSettled(this.state);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The swipe detector sees the touch unless the add-on's setting turns the swipe off.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                GB.DisableSlide(this, this.swipeDetector, event);
                return this.swipeState == STATE_SETTLING;
            case MotionEvent.ACTION_MOVE:
                return GB.DisableSlide(this, this.swipeDetector, event) && this.swipeState == STATE_DRAGGING;
            default:
                GB.DisableSlide(this, this.swipeDetector, event);
                return false;
        }
    }

    private void startDrag(float x) {
        cancelAnimation();
        this.downX = x;
        this.startPosition = this.position;
        this.targetPosition = this.position;
        this.source = SOURCE_SWIPE;
        this.swipeState = STATE_DRAGGING;
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        if (this.callbacks != null) {
            this.callbacks.onCameraSwipeProgress(this.position, SOURCE_SWIPE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeState != STATE_DRAGGING) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && this.swipeState == STATE_SETTLING) {
                startDrag(event.getX());
            } else {
                return super.onTouchEvent(event);
            }
        }
        this.velocityTracker.addMovement(event);
        int width = Math.max(1, getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float moved = this.startPosition - (event.getX() - this.downX) / width;
                setPosition(Math.max(minPosition(), Math.min(maxPosition(), moved)), STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocity = -this.velocityTracker.getXVelocity() / width;
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                // A fling of more than half a page a second goes on to the next page; a slow
                // release settles on the nearest one.
                float target;
                if (Math.abs(velocity) > 0.5f) {
                    target = velocity > 0 ? (float) Math.ceil(this.position) : (float) Math.floor(this.position);
                } else {
                    target = Math.round(this.position);
                }
                target = Math.max(minPosition(), Math.min(maxPosition(), target));
                if (target == this.position) {
                    setPosition(target, STATE_IDLE);
                    onSettled();
                } else {
                    settleTo(target);
                }
                return true;
            default:
                return true;
        }
    }
}
