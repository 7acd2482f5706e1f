package com.bririnix.reels.viewer;

import android.content.Context;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.service.session.UserSession;

/**
 * The reel viewer's gestures tips: over a blurred snapshot of the viewer (blurSource) it fades in
 * a dim overlay and a card whose tips (tap forward, pause, tap backward, swipe) come in one after
 * the other on a spring chain. The card can be swiped sideways (it turns like a page, on the
 * dragController spring) or tapped away; then the overlay is dismissed and the viewer goes on.
 */
public class TipsOverlayController {
    public final UserSession userSession;
    public final Context context;
    public ReelViewerFragment viewerFragment;
    /** The overlay's root, holding the tips (R.id.title, R.id.tip_*). */
    public final View containerView;
    /** The card that the user swipes away. */
    public final View cardView;
    /** The dim layer between the blurred background and the card. */
    public final View overlayView;
    /** Shows the blurred snapshot of blurSource. */
    public final View blurredBackground;
    /** The view that is blurred behind the overlay: the viewer's content. */
    public final View blurSource;
    public final Paint layerPaint = new Paint();
    /** The card's sideways position in card widths: 0 at rest, -1 or 1 swiped away. */
    public final com.facebook.l.e dragController;
    public final GestureDetector gestureDetector;
    public final float touchSlop;
    public int state = ControllerState.IDLE;
    boolean horizontalScrolling;
    boolean verticalScrolling;
    float dragOffset;
    float verticalOffset;
    float downX;
    float downY;
    float flingVelocity;

    /** For a subclass that keeps its own overlay views and state (OverlayController). */
    protected TipsOverlayController() {
        this.userSession = null;
        this.context = null;
        this.containerView = null;
        this.cardView = null;
        this.overlayView = null;
        this.blurredBackground = null;
        this.blurSource = null;
        this.touchSlop = 0f;
        this.dragController = null;
        this.gestureDetector = null;
    }

    public TipsOverlayController(UserSession userSession, Context context, View containerView, View cardView,
            View overlayView, View blurredBackground, View blurSource) {
        this.userSession = userSession;
        this.context = context;
        this.containerView = containerView;
        this.cardView = cardView;
        this.overlayView = overlayView;
        this.blurredBackground = blurredBackground;
        this.blurSource = blurSource;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.dragController = com.facebook.l.v.c().a();
        this.dragController.a(new SpringTransitionListener(this));
        this.gestureDetector = new GestureDetector(context, new ReelScrollListener(this));
        if (cardView != null) {
            cardView.setOnTouchListener(new ReelTouchListener(this));
        }
    }

    /** Shows the overlay: the blurred background, then the dim layer and the tips. */
    public final void show() {
        this.state = ControllerState.IDLE;
        this.containerView.setVisibility(View.VISIBLE);
        this.overlayView.post(new FadeInOverlayRunnable(this));
    }

    /** Fades the overlay out; it is dismissed when the fade ends. */
    public final void hide() {
        this.state = ControllerState.DISMISSING;
        this.containerView.animate().setListener(null).withLayer().setDuration(200L).alpha(0.0f)
                .withEndAction(new DismissOverlayRunnable(this));
    }

    /** Removes the overlay and hands the viewer back to the fragment. */
    public final void dismiss() {
        reset();
    }

    void reset() {
        this.containerView.setVisibility(View.GONE);
        this.containerView.setAlpha(1.0f);
        this.blurredBackground.setVisibility(View.GONE);
        this.overlayView.setVisibility(View.GONE);
        this.state = ControllerState.IDLE;
        if (this.viewerFragment != null) {
            this.viewerFragment.onGesturesNuxDismissed();
        }
    }
}
