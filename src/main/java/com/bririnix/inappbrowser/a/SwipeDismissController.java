/*
 * Drags a sheet view up and down by touch and lets it be swiped away. Touches reach onTouch
 * through TouchForwarder and are fed to a GestureDetector. onScroll moves the spring position, and
 * onFling records velocity and distance. On release, 0 (shown) or screenHeight (dismissed) is
 * passed to spring.b. Each update calls a(), which sets the sheet's translationY and the backdrop
 * alpha from the value in d.a. b() calls sheetCallback.onDismissed when h equals screenHeight.
 */
package com.bririnix.inappbrowser.a;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.k;
import com.facebook.l.v;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.util.DisplayUtil;

public final class SwipeDismissController implements GestureDetector.OnGestureListener, View.OnTouchListener, h {
    public Toast toast;
    private final View backdrop;
    public final Context context;
    public boolean dismissed;
    private GestureDetector gestureDetector;
    private final View sheetView;
    public e spring;
    private final SheetCallback sheetCallback;
    public boolean enabled;
    private int screenHeight;
    /**
     * This is 53 dp in pixels, and a release counts as a fling only when the recorded distance is
     * larger.
     */
    private float minFlingDistance;
    /**
     * Both fling values are zeroed by onDown on each new gesture, so a slow release never reuses
     * an earlier fling.
     */
    private float flingVelocity;
    private float flingDistance;
    /**
     * Set by a downward pull; after that, upward scrolls in the gesture also move the sheet. It is
     * cleared only when b() sees h at 0, not on finger up.
     */
    private boolean dragging;

    public SwipeDismissController(TouchInterceptorFrameLayout touchInterceptorFrameLayout, View sheetView, View backdropView, SheetCallback sheetCallback, boolean enabled) {
        this.sheetView = sheetView;
        this.backdrop = backdropView;
        this.sheetCallback = sheetCallback;
        this.context = touchInterceptorFrameLayout.getContext();
        this.enabled = enabled;
        this.screenHeight = DisplayUtil.getScreenHeight(this.context);
        this.minFlingDistance = DisplayUtil.dpToPx(touchInterceptorFrameLayout.getContext(), 53.0f);
        this.gestureDetector = new GestureDetector(this.context, this);
        View.OnTouchListener touchForwarder = new TouchForwarder(this);
        touchInterceptorFrameLayout.touchInterceptor = this;
        touchInterceptorFrameLayout.setOnTouchListener(touchForwarder);
        e newSpring = v.c().a().a(f.a(13.0d, 5.0d));
        newSpring.b = true;
        // The spring starts at the fully dismissed position
        this.spring = newSpring.a((h) this).a((double) this.screenHeight);
    }

    @Override
    public final void a(final e updatedSpring) {
        // The value is the sheet's offset in pixels: 0 leaves it in place, and screenHeight pushes
        // it one screen down.
        float translationY = (float) updatedSpring.d.a;
        this.backdrop.setAlpha((float) k.a((double) translationY, 0.0d, (double) this.screenHeight, 0.7d, 0.0d));
        this.sheetView.setTranslationY(translationY);
    }

    @Override
    public final void b(final e updatedSpring) {
        // Reaching the shown end re-arms the rule that a gesture must first pull down before
        // upward scrolls move the sheet.
        if (updatedSpring.h == 0.0d) {
            this.dragging = false;
        } else if (updatedSpring.h == this.screenHeight) {
            if (this.toast != null) {
                this.toast.cancel();
            }
            // Any pending toast is cancelled first so it does not outlive the dismissed sheet.
            this.sheetCallback.onDismissed();
        }
    }

    @Override
    public final void c(final e updatedSpring) {
    }

    @Override
    public final void d(final e updatedSpring) {
    }

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        this.flingVelocity = 0.0f;
        this.flingDistance = 0.0f;
        return false;
    }

    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        this.flingVelocity = velocityY;
        // The result is positive when the finger moved up: down at y=800 and up at y=600 gives
        // 200. Only its magnitude is used later.
        this.flingDistance = motionEvent.getY() - motionEvent2.getY();
        return false;
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
        // distanceY is the previous y minus the current y, so a finger moving down 30 px gives -30
        // and raises the position by 30, pushing the sheet down.
        final float position = (float) (this.spring.d.a - distanceY);
        boolean b = true;
        if (distanceY < 0.0f) {
            this.spring.a(position, true);
            this.dragging = true;
        } else if (this.dragging) {
            this.spring.a(position, true);
        } else {
            // An upward scroll with no earlier downward pull is left unconsumed and the sheet
            // stays put.
            b = false;
        }
        return b;
    }

    @Override
    public final void onShowPress(final MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        boolean b = false;
        // Blocked touches never reach the gesture detector, so fling and scroll state stay
        // unchanged.
        if (this.sheetCallback.isTouchBlocked()) {
            return b;
        }
        final int actionMasked = motionEvent.getActionMasked();
        b = this.gestureDetector.onTouchEvent(motionEvent);
        switch (actionMasked) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!this.spring.b()) {
                    break;
                }
                // A fast, long fling settles in its direction; otherwise snap to the nearer end
                if (Math.abs(this.flingDistance) > this.minFlingDistance && Math.abs(this.flingVelocity) > 500.0f) {
                    // With minFlingDistance 159 px (53 dp at 3x density), a distance of 300 and a
                    // velocity of +1200 take this branch. The positive (downward) velocity targets
                    // screenHeight, and -1200 would target 0.
                    this.spring.c((double) this.flingVelocity);
                    if (this.flingVelocity > 0.0f) {
                        this.spring.b((double) this.screenHeight);
                        break;
                    } else {
                        this.spring.b(0.0);
                        break;
                    }
                } else if (this.spring.d.a < this.screenHeight / 2) {
                    this.spring.b(0.0);
                    break;
                } else {
                    this.spring.b((double) this.screenHeight);
                    break;
                }
        }
        return b;
    }
}
