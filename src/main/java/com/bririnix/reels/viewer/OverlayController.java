/*
 * Holds the views and state of an overlay drawn over the reel viewer, and drives its two exits.
 * fadeOut fades the overlay root away, and reset hides the gestures NUX view and returns control
 * to the fragment. The state field starts at IDLE in the constructor, becomes DISMISSING in
 * fadeOut and goes back to IDLE in reset. Both exits rely on views assigned from outside after
 * construction: fadeOut needs overlayRoot and reset needs layout.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.View;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.service.session.UserSession;

public final class OverlayController extends TipsOverlayController {
    public ReelViewerFragment fragment;
    public boolean dismissing;
    public GestureDetector gestureDetector;
    public Paint paint;
    public com.facebook.l.e spring;
    public ReelViewerLayout layout;
    public View overlayRoot;
    public View topBar;
    public View bottomBar;
    public IgImageView previewImage;
    float downX;
    float downY;
    public float dragOffset;
    float lastX;
    float lastY;
    float dragThreshold;
    boolean dragging;
    boolean swiping;
    public final UserSession session;
    public final Context context;
    View anchorView;
    public int state;

    public OverlayController(UserSession userSession, Context context, View view) {
        this.session = userSession;
        this.context = context;
        this.anchorView = view;
        this.state = ControllerState.IDLE;
    }

    public final void fadeOut() {
        this.state = ControllerState.DISMISSING;
        // setListener(null) drops any listener left on the view's animator before the 200 ms fade
        // to alpha 0. DismissOverlayRunnable is given this controller and runs once the fade ends.
        this.overlayRoot.animate().setListener(null).withLayer().setDuration(200L).alpha(0.0f).withEndAction(new DismissOverlayRunnable(this));
    }

    // Hides the gestures NUX and hands control back to the fragment.
    final void reset() {
        this.layout.getGesturesNuxView().setVisibility(View.GONE);
        this.state = ControllerState.IDLE;
        // fragment may be null; then only the NUX view and the state change.
        if (this.fragment != null) {
            ReelViewerFragment reelViewerFragment = this.fragment;
            reelViewerFragment.onGesturesNuxDismissed();
            reelViewerFragment.viewPager.uploadComplete = true;
        }
    }
}
