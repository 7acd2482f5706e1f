/*
 * Drives a draggable sheet. Touches on a TouchInterceptorFrameLayout feed a GestureDetector, and
 * its scroll callbacks move the spring value spring.d.a. The update callback a() applies that
 * value to the content view's translationY, clamped between 0 and collapsedY. On release, the
 * recorded fling, or the position compared with half of collapsedY, decides whether spring.b
 * receives 0 (through animateCollapse) or collapsedY. Callback b() switches DragState when
 * spring.h equals 0 or collapsedY. The DismissListener supplies touch blocking and receives
 * scrolling toggles, taps and settle events.
 */
package com.bririnix.watchandmore;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.l.v;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.util.DisplayUtil;

public final class DragDismissController implements GestureDetector.OnGestureListener, View.OnTouchListener, com.facebook.l.h {
    /**
     * Minimum fling distance in pixels, converted from 53dp. A release also needs a speed above
     * 500 before it counts as a fling.
     */
    private final float flingThreshold;
    /**
     * Resting offset of the content, which the activity sets to its video height. It is the upper
     * clamp for translationY, the value handed to the spring at construction, and the value b()
     * treats as the COLLAPSED point.
     */
    private final int collapsedY;
    private final View content;
    private final GestureDetector gestureDetector;
    private final DismissListener listener;
    private final com.facebook.l.e spring;
    private final Rect touchBounds;
    /**
     * onFling sets this and flingVelocityY, and onDown clears both. A gesture without a fling
     * therefore reaches release with both at 0 and is decided by the position test.
     */
    private float flingDistanceY;
    private float flingVelocityY;

    /**
     * Set by a bottom tap and cleared on each release where spring.b() is true. Its value when b()
     * sees spring.h at 0 is passed to onExitAnimation.
     */
    private boolean fromBottomTap;

    /**
     * Latched by an expanded-state scroll with negative distanceY. Until then, expanded-state
     * scrolls with distanceY of 0 or more are left unhandled. It is cleared when spring.h reaches
     * 0.
     */
    private boolean scrollingUp;

    /**
     * Y of the last ACTION_DOWN that reached onTouch. It is used to require that a fling started
     * above collapsedY before onFlingUp fires.
     */
    private float touchDownY;
    private DragState state;

    /**
     * Starts in COLLAPSED and registers this controller as the root's touchInterceptor, with
     * DragTouchListener as the root's touch listener. touchDownY starts at collapsedY, so a
     * release before any recorded ACTION_DOWN fails the touchDownY < collapsedY test.
     */
    public DragDismissController(TouchInterceptorFrameLayout root, View content, int collapsedY, Rect touchBounds, DismissListener listener) {
        this.state = DragState.COLLAPSED;
        this.content = content;
        this.collapsedY = collapsedY;
        this.touchBounds = touchBounds;
        this.listener = listener;
        this.flingThreshold = DisplayUtil.dpToPx(root.getContext(), 53.0f);
        DragTouchListener l = new DragTouchListener(this);
        root.touchInterceptor = this;
        root.setOnTouchListener(l);
        this.gestureDetector = new GestureDetector(root.getContext(), this);
        com.facebook.l.e newSpring = v.c().a().a(com.facebook.l.f.b(1.0d, 10.0d));
        newSpring.b = true;
        this.spring = newSpring.a(this).a(this.collapsedY);
        this.touchDownY = collapsedY;
    }

    /**
     * Passes 0 to spring.b and re-enables scrolling. Once spring.h is 0, b() marks the state
     * EXPANDED and reports onExitAnimation.
     */
    private void animateCollapse() {
        this.spring.b(0.0d);
        this.listener.enableScrolling();
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Clearing the fling data at each new gesture keeps an earlier fling from deciding this
        // release.
        this.flingVelocityY = 0.0f;
        this.flingDistanceY = 0.0f;
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.flingVelocityY = velocityY;
        // Start Y minus end Y, so the value is positive when the finger moves up. velocityY is
        // positive for downward motion, and only the absolute distance is compared.
        this.flingDistanceY = e1.getY() - e2.getY();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // While the listener blocks touches, the event reaches neither the detector nor the
        // release logic, and nothing is reported as handled.
        if (this.listener.isTouchBlocked(event)) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        // The detector runs before the switch. On ACTION_UP, onFling and onSingleTapUp have
        // therefore already updated the fling fields and fromBottomTap by the time the release
        // logic reads them.
        boolean handled = this.gestureDetector.onTouchEvent(event);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.spring.b()) {
                    this.fromBottomTap = false;
                    // A qualifying fling passes its velocity to spring.c. Example with collapsedY
                    // 600: velocity 800 from a touch at y 100 while COLLAPSED calls onFlingUp.
                    // Velocity -800 calls animateCollapse. Velocity 800 while EXPANDED falls
                    // through to collapsedY below.
                    if (Math.abs(this.flingDistanceY) > this.flingThreshold && Math.abs(this.flingVelocityY) > 500.0f) {
                        this.spring.c(this.flingVelocityY);
                        if (this.state == DragState.COLLAPSED && this.flingVelocityY > 0.0f && this.touchDownY < this.collapsedY) {
                            this.listener.onFlingUp();
                            break;
                        } else if (!(this.flingVelocityY > 0.0f)) {
                            animateCollapse();
                            break;
                        }
                    } else if (this.spring.d.a < this.collapsedY / 2) {
                        animateCollapse();
                        break;
                    }
                    // Reached by a positive-velocity fling outside the onFlingUp case, or by a
                    // slow release at or beyond half of collapsedY.
                    this.spring.b(this.collapsedY);
                    this.listener.disableScrolling();
                    break;
                }
                break;
        }
        return handled;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous Y minus the current Y, so the value follows the finger.
        // Dragging down 20 px from 300 gives 320.
        float newPosition = (float) (this.spring.d.a - distanceY);
        // In COLLAPSED, the value moves only when the gesture began at or below the current
        // position, but the scroll is claimed either way.
        if (this.state == DragState.COLLAPSED) {
            if (!(e1.getY() < this.spring.d.a)) {
                this.spring.a(newPosition, true);
            }
            return true;
        }
        if (!(distanceY < 0.0f)) {
            if (!this.scrollingUp) {
                return false;
            }
            this.spring.a(newPosition, true);
        } else {
            this.spring.a(newPosition, true);
            this.scrollingUp = true;
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Not expanded, above collapsedY and outside touchBounds gives an outside tap. With
        // collapsedY 600 and a 48 px button, a tap at (200,100) qualifies, but a tap at (20,20)
        // does not. A tap below the current position while not expanded is a bottom tap.
        if (this.state != DragState.EXPANDED && e.getY() < this.collapsedY && !this.touchBounds.contains((int) e.getX(), (int) e.getY())) {
            this.listener.onOutsideTap();
            return true;
        } else if (this.state == DragState.EXPANDED || !(e.getY() > this.spring.d.a)) {
            return false;
        } else {
            this.listener.onBottomTap();
            this.fromBottomTap = true;
            animateCollapse();
            return true;
        }
    }

    @Override
    public final void d(com.facebook.l.e spring) {
    }

    @Override
    public final void a(com.facebook.l.e spring) {
        // Clamping keeps a drag past either end from moving the content beyond them. For example,
        // -30 becomes 0 and collapsedY+50 becomes collapsedY.
        this.content.setTranslationY((float) Math.min(Math.max((float) spring.d.a, 0.0d), this.collapsedY));
    }

    @Override
    public final void b(com.facebook.l.e spring) {
        // Only exact equality with 0 or with collapsedY changes the state. Any other value leaves
        // it unchanged.
        if (this.spring.h == 0.0d) {
            this.state = DragState.EXPANDED;
            this.scrollingUp = false;
            this.listener.onExitAnimation(this.fromBottomTap);
        } else if (this.spring.h == this.collapsedY) {
            this.state = DragState.COLLAPSED;
            this.listener.onDragCancelled();
        }
    }

    @Override
    public final void c(com.facebook.l.e spring) {
    }
}
