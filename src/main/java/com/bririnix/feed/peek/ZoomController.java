/*
 * Lets the user pinch-zoom a feed media view by moving it out of its container into a full-window
 * overlay on the activity's decor view, and puts it back when the fingers lift. startZoom moves
 * the view and makes this controller the handler for touches reaching the nearest interceptor.
 * onScaleBegin and onScale turn pinch focus and factor into a pivot, a translation and a value for
 * zoomSpring, and the callback a(e) applies spring values as scale and backdrop alpha. A lift or
 * cancel moves state from ZOOMING to RELEASING, logs a zoom_duration event and hands returnSpring
 * this controller; b(e) then reattaches the view and resets everything to IDLE.
 */
package com.bririnix.feed.peek;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.l.a;
import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.k;
import com.facebook.l.v;
import com.bririnix.android.R;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.zoomcontainer.ZoomContainer;
import com.dalnera.ui.systembar.SystemBarHelper;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.touch.ZoomGestureListener;

/**
 * Acts in three roles: touch handler for the interceptor, an h whose callbacks a to d receive an
 * e, and a listener on the detector given to startZoom.
 */
public final class ZoomController extends ViewModelBase implements View.OnTouchListener, h, ZoomGestureListener {
    private static final f dragSpringConfig;
    private static final f springConfig;
    /**
     * Window Y of the zoom view minus window Y of the interceptor, taken in startZoom and
     * subtracted from focus Y once touchActive is set.
     */
    private int offsetY;
    private int originalIndex;
    private ViewGroup.LayoutParams originalLayoutParams;
    private TouchInterceptorFrameLayout overlay;
    private Drawable overlayBackground;

    private final DataSetObserver adapterObserver;
    /**
     * Written by AdapterObserver and cleared in b(e); while set, a(e) fades the view during
     * release instead of scaling it.
     */
    boolean adapterChanged;
    private ZoomGestureDetector gestureDetector;
    /**
     * Holds a SpanRange value: IDLE to ZOOMING in startZoom, ZOOMING to RELEASING in onTouch,
     * RELEASING back to IDLE in b(e).
     */
    public int state;

    private TouchInterceptorFrameLayout touchInterceptor;
    private final ViewGroup rootView;

    private final SponsoredInfo feedSource;



    /**
     * The last pivot; onScale measures focus movement from it.
     */
    private final PointF lastFocus;
    private final e zoomSpring;

    private final e returnSpring;
    private FeedItem mediaInfo;
    private int position;


    private int sourceIndex;
    private long zoomStartTime;
    private boolean touchActive;
    private ZoomContainer zoomContainer;
    private float currentZoom;
    private float releaseZoom;
    /**
     * Accumulated focus movement in unscaled pixels, multiplied by the current scale when applied.
     */
    private float translateX;
    private float translateY;
    private View zoomView;

    static {
        springConfig = f.a(90.0, 0.0);
        dragSpringConfig = f.a(40.0, 5.0);
    }

    public ZoomController(Activity activity, ManagedFeedAdapter managedFeedAdapter, SponsoredInfo feedItemSource) {
        this.adapterObserver = new AdapterObserver(this);
        this.state = SpanRange.IDLE;
        // Uses the parent activity's window when this activity is embedded, so the overlay goes
        // into the outermost decor view.
        rootView = (ViewGroup) (activity.getParent() != null ? activity.getParent() : activity).getWindow().getDecorView();
        managedFeedAdapter.registerDataSetObserver(this.adapterObserver);
        this.feedSource = feedItemSource;
        this.lastFocus = new PointF();
        a springSystem = v.c();
        this.zoomSpring = springSystem.a().a(springConfig);
        f returnConfig = dragSpringConfig;
        this.returnSpring = springSystem.a().a(returnConfig);
        this.returnSpring.b = true;
    }

    @Override
    public final void onScaleEnd() {
    }

    private void setZoomScale(final float n) {
        zoomView.setScaleX(n);
        zoomView.setScaleY(n);

        // Backdrop alpha is derived from the scale through k.a with the bounds 1.0 and 3.2, the
        // same upper limit onScale clamps to.
        setBackgroundAlpha((float) k.a(n, 1.0, 3.200000047683716, 0.0, 1.0));
    }

    private void setPivot(final float x, final float y) {
        this.lastFocus.x = x;
        this.lastFocus.y = y;
        this.zoomView.setPivotX(x);
        this.zoomView.setPivotY(y);
    }

    @Override
    public final void onViewCreated(View view) {
        // Inflated with rootView only for its layout params, then added explicitly below.
        this.overlay = (TouchInterceptorFrameLayout) LayoutInflater.from(this.rootView.getContext()).inflate(R.layout.zoom_media, this.rootView, false);
        this.overlay.setTouchInterceptor(new TouchConsumer(this));
        // mutate() gives the overlay its own drawable state, so alpha changes stay off other users
        // of the same drawable.
        this.overlayBackground = this.overlay.getBackground().mutate();
        this.rootView.addView(this.overlay);
    }

    @Override
    public final void a(final e scrollEvent) {
        float n = (float) scrollEvent.d.a;
        // In ZOOMING the event's d.a is the scale itself, set through zoomSpring by onScale.
        if (this.state == SpanRange.ZOOMING) {
            setZoomScale(n);
        } else if (this.adapterChanged) {
            this.zoomView.setAlpha(n);
            this.setBackgroundAlpha((float) k.a(n, 0.0, 1.0, 0.0, this.releaseZoom));
        } else {
            setZoomScale((float) k.a(n, 0.0, 1.0, 1.0, this.zoomSpring.d.a));
            this.setTranslation((float) k.a(n, 0.0, 1.0, 0.0, this.zoomSpring.d.a * this.translateX), (float) k.a(n, 0.0, 1.0, 0.0, this.zoomSpring.d.a * this.translateY));
        }
    }

    public final void startZoom(final ZoomContainer zoomContainer, final View zoomView, final ZoomGestureDetector gestureDetector, final FeedItem mediaInfo, final int position, final int sourceIndex) {
        // Set first so that AdapterObserver flags adapter changes from this point on.
        this.state = SpanRange.ZOOMING;

        this.zoomContainer = zoomContainer;
        // Asks the framework to keep the container while its child is borrowed; both exit paths
        // below and b(e) clear it.
        this.zoomContainer.setHasTransientState(true);
        this.zoomView = zoomView;
        this.originalLayoutParams = zoomView.getLayoutParams();
        this.gestureDetector = gestureDetector;
        this.gestureDetector.listeners.add(this);
        // Finds the nearest TouchInterceptorFrameLayout ancestor. If there is none, the zoom is
        // undone and the state goes back to IDLE.
        if (this.touchInterceptor == null) {
            ViewParent parent = zoomView.getParent();
            while (parent != null && !(parent instanceof TouchInterceptorFrameLayout)) {
                parent = parent.getParent();
            }
            this.touchInterceptor = (TouchInterceptorFrameLayout) parent;
        }
        if (this.touchInterceptor != null) {
            this.touchInterceptor.requestDisallowInterceptTouchEvent(false);
            this.touchInterceptor.setTouchInterceptor(this);
            // Stops the interceptor's ancestors from taking the gesture, for example to scroll.
            this.touchInterceptor.getParent().requestDisallowInterceptTouchEvent(true);
            int[] array = new int[2];
            zoomView.getLocationInWindow(array);
            final int n = array[1];
            this.touchInterceptor.getLocationInWindow(array);
            // Example: zoom view at window Y 400 and interceptor at 100 give offsetY 300.
            this.offsetY = n - array[1];
            this.originalIndex = zoomContainer.indexOfChild(zoomView);
            // The same view is moved, not copied; the saved index and params let b(e) reattach it
            // where it was.
            zoomContainer.detachViewFromParent(zoomView);
            zoomContainer.invalidate();
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The topMargin is the view's window Y, so inside the overlay it starts at the height
            // it had on screen.
            layoutParams.topMargin = n;
            this.setBackgroundAlpha(0.0f);
            this.overlay.setVisibility(View.VISIBLE);
            this.overlay.attachViewToParent(zoomView, 0, layoutParams);
            this.overlay.bringToFront();
            this.rootView.requestLayout();
            this.rootView.invalidate();
            this.setPivot(gestureDetector.scaleDetector.getFocusX(), gestureDetector.scaleDetector.getFocusY());
            this.zoomSpring.a(1.0).a(this);
            this.mediaInfo = mediaInfo;
            this.position = position;
            this.sourceIndex = sourceIndex;
            this.zoomStartTime = System.currentTimeMillis();
            // Hides the system bars while zoomed; onTouch shows them again on release.
            this.setSystemUiFlags(false);
            SystemBarHelper.setVisible(this.overlay, false);
        } else {
            this.gestureDetector.listeners.remove(this);
            this.zoomContainer.setHasTransientState(false);
            this.zoomContainer = null;
            this.zoomView = null;
            this.originalLayoutParams = null;
            this.gestureDetector = null;
            this.state = SpanRange.IDLE;
        }
    }

    private void setSystemUiFlags(final boolean b) {
        final int systemUiVisibility = this.overlay.getSystemUiVisibility();
        int n;
        if (!b) {
            // Stable layout plus fullscreen while zoomed
            n = (systemUiVisibility | 0x100 | 0x4);
        } else {
            // Clears only the 0x4 fullscreen bit, so the 0x100 stable-layout bit stays set.
            n = (systemUiVisibility & 0xFFFFFFFB);
        }
        this.overlay.setSystemUiVisibility(n);
    }

    @Override
    public final boolean onScaleBegin(final ZoomGestureDetector detector) {
        this.setPivot(detector.scaleDetector.getFocusX(), this.touchActive ? (detector.scaleDetector.getFocusY() - this.offsetY) : detector.scaleDetector.getFocusY());
        return true;
    }

    private void setBackgroundAlpha(final float currentZoom) {
        this.currentZoom = currentZoom;
        if (this.overlayBackground != null) {
            // Example: 0.5 gives round(127.5) = 128; the null check covers the time before
            // onViewCreated and after onDestroyView.
            this.overlayBackground.setAlpha(Math.round(currentZoom * 255.0f));
        }
    }

    private void setTranslation(final float x, final float y) {
        this.zoomView.setTranslationX(x);
        this.zoomView.setTranslationY(y);
    }

    @Override
    public final void b(final e scrollEvent) {
        if (this.state == SpanRange.RELEASING) {
            // The controller leaves the detector and both springs before the view is restored, so
            // no further callbacks move it.
            this.gestureDetector.listeners.remove(this);
            this.zoomSpring.b(this);
            this.returnSpring.b(this);
            if (this.overlay != null) {
                this.overlay.detachViewFromParent(this.zoomView);
                this.overlay.setVisibility(View.GONE);
            }
            // Undoes every transform of the zoom: centred pivot, no translation, scale 1, and full
            // alpha if the view was faded.
            this.setPivot(this.zoomView.getWidth() / 2.0f, this.zoomView.getHeight() / 2.0f);
            this.setTranslation(0.0f, 0.0f);
            setZoomScale(1.0f);
            if (this.adapterChanged) {
                this.zoomView.setAlpha(1.0f);
            }
            int index = this.originalIndex;
            // A ReboundViewPager gets index 0 instead of the saved index.
            if (this.zoomContainer instanceof ReboundViewPager) {
                index = 0;
            }
            this.zoomContainer.attachViewToParent(this.zoomView, index, this.originalLayoutParams);
            this.zoomView.requestLayout();
            this.originalIndex = -1;
            this.originalLayoutParams = null;
            this.offsetY = 0;
            this.translateX = 0.0f;
            this.translateY = 0.0f;
            // Returns the interceptor's touches and forgets it, so the next startZoom searches the
            // ancestors again.
            this.touchInterceptor.setTouchInterceptor(null);
            this.touchInterceptor = null;
            this.gestureDetector = null;
            this.touchActive = false;
            this.adapterChanged = false;
            this.zoomView = null;
            // zoomContainer is still used after zoomView is cleared, so it is nulled last, just
            // before state returns to IDLE.
            this.zoomContainer.requestDisallowInterceptTouchEvent(false);
            this.zoomContainer.setHasTransientState(false);
            this.zoomContainer = null;
            this.state = SpanRange.IDLE;
        }
    }

    @Override
    public final boolean onScale(final ZoomGestureDetector detector) {
        final float focusX = detector.scaleDetector.getFocusX();
        final float n = this.touchActive ? (detector.scaleDetector.getFocusY() - this.offsetY) : detector.scaleDetector.getFocusY();
        // Translation grows by the focus movement since the last pivot; example: lastFocus.x 100
        // and focus 110 add 10, applied as 20 at scale 2.
        this.translateX += focusX - this.lastFocus.x;
        this.translateY += n - this.lastFocus.y;
        this.setTranslation(this.translateX * this.zoomView.getScaleX(), this.translateY * this.zoomView.getScaleY());
        this.setPivot(focusX, n);
        double scale = this.zoomSpring.d.a * detector.scaleDetector.getScaleFactor();
        // Resist further growth once past 3x
        if (scale > 3.0 && scale > this.zoomSpring.d.a) {
            // Example: scale 2.8 with factor 1.2 gives 3.36, and keeping 30% of the 0.56 gain
            // yields 2.968.
            scale = this.zoomSpring.d.a + (scale - this.zoomSpring.d.a) * 0.30000001192092896;
        }
        // Clamped to the range 1 to 3.2 before it goes to zoomSpring.
        this.zoomSpring.a(Math.min(Math.max(scale, 1.0), 3.200000047683716), true);
        return true;
    }

    @Override
    public final void c(final e scrollEvent) {
    }

    @Override
    public final void d(final e scrollEvent) {
    }

    @Override
    public final void onDestroyView() {
        // Later null checks on overlay and overlayBackground rely on these fields being cleared
        // here.
        this.rootView.removeView(this.overlay);
        this.overlayBackground = null;
        this.overlay = null;
    }

    /** Ends a zoom under way as if the fingers had lifted: the media springs back and the zoom is logged. */
    public final void dismiss() {
        if (this.state == SpanRange.ZOOMING) {
            // A synthetic ACTION_CANCEL takes the release branch of onTouch and is recycled after
            // use.
            MotionEvent cancel = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            onTouch(this.zoomView, cancel);
            cancel.recycle();
        }
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Set on every event, which turns on the offsetY shift in the scale callbacks.
        this.touchActive = true;
        // The scale detector sees each event, the lift or cancel included, before the action is
        // inspected.
        this.gestureDetector.scaleDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the first lift or cancel during ZOOMING starts a release; later ones just
                // break.
                if (this.state == SpanRange.ZOOMING) {
                    this.state = SpanRange.RELEASING;
                    // Keeps the backdrop value at release so a(e) can fade from it.
                    this.releaseZoom = this.currentZoom;
                    FeedItem feedItem;
                    FeedEventBuilder event;
                    // returnSpring is given 1.0, this controller and 0.0; the RELEASING branches
                    // of a(e) read its values as n.
                    this.returnSpring.a(1.0, true).a(this).b(0.0);
                    feedItem = this.mediaInfo;
                    event = FeedAnalytics.createEvent("zoom_duration", feedItem, this.feedSource).forItem(feedItem);
                    event.sourceIndex = this.sourceIndex;
                    // Milliseconds to seconds: 2500 ms logs 2.5.
                    event.duration = (System.currentTimeMillis() - this.zoomStartTime) / 1000.0;
                    FeedAnalytics.logEvent(event, this.mediaInfo, this.feedSource, this.position);
                    this.mediaInfo = null;
                    if (this.overlay != null) {
                        this.setSystemUiFlags(true);
                        SystemBarHelper.setVisible(this.overlay, true);
                    }
                    break;
                }
                break;
            default:
                // Any other action, such as a move, keeps the system bars hidden.
                if (this.overlay != null)
                    SystemBarHelper.setVisible(this.overlay, false);
        }
        return true;
    }
}
