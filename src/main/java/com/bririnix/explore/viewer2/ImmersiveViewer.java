/*
 * Connects one full-screen page to the list's scroll events and fades three layers during a swipe:
 * the blur overlay, the footer and the bottom bar. When a scroll begins it snapshots their current
 * alphas. Each scroll update then interpolates from those snapshots by a fraction, toward no blur
 * with an opaque footer and bar for the page being snapped to, and the opposite for the page being
 * left. The attached flag marks a scroll in progress, ImageBlurCallback checks it, and the start
 * of a scroll hides the preview overlay. The viewer builds and owns its preview overlay, bottom
 * bar holder, bounce listener and swipe animator.
 */
package com.bririnix.explore.viewer2;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.l.e;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.explore.ui.ImmersiveViewerBlurOverlay;
import com.bririnix.explore.ui.ViewStateAnimator;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;
import com.dalnera.ui.widget.singlescrolllistview.CenterScrollCallback;
import com.dalnera.ui.widget.singlescrolllistview.ScrollEventListener;
import com.dalnera.ui.widget.singlescrolllistview.ScrollState;

public final class ImmersiveViewer implements CenterScrollCallback, ScrollEventListener {
    /**
     * Set by onScrollBegun and cleared by onScrollFinished; ImageBlurCallback skips the overlay
     * while it is set, except on pages below index 3.
     */
    boolean attached;
    public final View footer;
    /**
     * Last value written to the footer, kept because onScrollBegin snapshots from these fields
     * instead of reading the views.
     */
    public float footerAlpha;
    public final MediaFrameLayout frame;
    public final ImageView thumbnail;
    public final IgProgressImageView image;
    public FeedItem item;
    public final TextView usernameText;
    public final CircularImageView avatarImage;
    public final View header;
    /**
     * Compared with the snap and scrolled indices in onScrollUpdate to decide whether this page
     * fades in, fades out or stays as it is.
     */
    public int pageIndex;
    public float overlayAlpha;
    public BouncyButtonBinder state;
    public final BottomBarHolder bottomBar;
    /**
     * The bottom bar alpha last requested. It is stored even while the bar container does not
     * exist yet, so the next scroll starts from it.
     */
    float pendingAlpha;
    public final BouncyUfiCallback bounceHandler;
    public final ImmersiveViewerBlurOverlay blurOverlay;
    public final PreviewOverlay overlayHolder;
    public UserSession session;
    public final ViewStateAnimator swipe;
    // track snapshot state to apply delta forward / reverse
    float startAlpha;
    float startFooterAlpha;
    float startPendingAlpha;
    
    public ImmersiveViewer(MediaFrameLayout frame,
    		IgProgressImageView image,
    		ImageView thumbnail,
    		View swipeView, 
    		ImmersiveViewerBlurOverlay blurOverlay,
    		View footer,
    		CircularImageView avatarImage,
    		TextView usernameText,
    		View header,
    		ViewStub immersiveOverlay,
    		ViewStub bottomBar,
    		CommentRenderCache commentCache) {
        this.frame = frame;
        this.image = image;
        this.thumbnail = thumbnail;
        this.blurOverlay = blurOverlay;
        this.footer = footer;
        this.avatarImage = avatarImage;
        this.usernameText = usernameText;
        this.header = header;
        // Both holders get ViewStubs, so nothing is inflated here; the views are created only when
        // they are first shown.
        this.overlayHolder = new PreviewOverlay(immersiveOverlay, this.header, commentCache);
        this.bottomBar = new BottomBarHolder(bottomBar);
        this.bounceHandler = new BounceListener(this);
        this.swipe = new ViewStateAnimator(swipeView);
    }

    // scroll state handlers
    @Override
    public final void onScrollStateChanged(int state) {
        // Only page 0 responds, and only to state 0. It resets to the fully shown look: no blur,
        // and an opaque footer and bar.
        if (this.pageIndex == 0 && state == 0) {
            blurOverlay.setCustomAlpha(0.0f);
            overlayAlpha = 0.0f;
            footer.setAlpha(1.0f);
            footerAlpha = 1.0f;
            this.applyAlpha(1.0f);
        }
    }

    @Override
    public final void onScrollUpdate(e event, int state, int snapIndex, int scrolledIndex) {
        // The fraction is one event field divided by another; e.g. 150 over 300 gives 0.5. Both
        // apply methods treat 0 as the snapshot value and 1 as the end value.
        float delta = (float) (event.d.a / event.h);
        // ScrollStateMap maps IDLE, SETTLING and DRAGGING to 1, 2 and 3, indexed by state minus
        // one. A slot left at 0 falls to default and throws.
        switch (ScrollStateMap.stateIndex[state - 1]) {
            case 1:
                break;
            case 2:
                // While settling, the page snapped to fades in and the page at scrolledIndex fades
                // out; every other page stays unchanged.
                if (this.pageIndex == snapIndex) {
                    applyForwardProgress(delta);
                } else if (this.pageIndex == scrolledIndex) {
                	applyReverseProgress(delta);
                }
                break;
            case 3:
                if (this.pageIndex == snapIndex) {
                	applyForwardProgress(delta);
                } else if ((this.pageIndex == snapIndex + 1 && event.h < 0.0d) || (this.pageIndex == snapIndex - 1 && event.h > 0.0d)) {
                	applyReverseProgress(delta);
                }
                break;
            default:
                throw new UnsupportedOperationException("Unhandled animation state");
        }
    }
    
    @Override
    public final void onScrollEnd(int state) {
	// A SETTLING end also hides the preview overlay, which clears the binder's attached flag.
	this.startAlpha = 0.0f;
	this.startFooterAlpha = 0.0f;
	if (state == ScrollState.SETTLING) {
	    overlayHolder.hide(this.state);
	}
    }    

    @Override
    public final void onScrollBegin(int position) {
    	// Snapshotting once per scroll means every update interpolates from the same start rather
    	// than building on the previous update.
    	this.startAlpha = overlayAlpha;
    	this.startFooterAlpha = footerAlpha;
    	this.startPendingAlpha = pendingAlpha;
    }

    @Override
    public final void onScrollBegun() {
        this.attached = true;
        overlayHolder.hide(this.state);
    }

    @Override
    public final void onScrollFinished() {
        this.attached = false;
    }

    // apply a delta to overlay and buttons forward
    private void applyForwardProgress(float delta) {
    	// Example: startAlpha 0.8 with delta 0.25 gives overlay 0.6, and startFooterAlpha 0.4
    	// gives 0.4 + 0.6 × 0.25 = 0.55. At delta 1 the overlay reaches 0 and the footer and bar
    	// reach 1.
    	float newOverlayAlpha = startAlpha - startAlpha * delta;
    	blurOverlay.setCustomAlpha(newOverlayAlpha);
    	overlayAlpha = newOverlayAlpha;
    	float newFooterAlpha = startFooterAlpha + (1.0f - startFooterAlpha) * delta;
    	footer.setAlpha(newFooterAlpha);
    	footerAlpha = newFooterAlpha;
    	applyAlpha(startPendingAlpha + (1.0f - startPendingAlpha) * delta);
    }    

    // apply a delta to overlay and buttons reverse
    private void applyReverseProgress(float delta) {
    	// Mirror of the forward path: startAlpha 0.2 with delta 0.5 gives overlay 0.6, and a
    	// footer starting at 1.0 gives 0.5. At delta 1 the overlay reaches 1 and the footer and
    	// bar reach 0.
    	float newOverlayAlpha = startAlpha + (1.0f - startAlpha) * delta;
    	blurOverlay.setCustomAlpha(newOverlayAlpha);
    	overlayAlpha = newOverlayAlpha;
    	float newFooterAlpha = startFooterAlpha - startFooterAlpha * delta;
    	footer.setAlpha(newFooterAlpha);
    	footerAlpha = newFooterAlpha;
    	applyAlpha(startPendingAlpha - startPendingAlpha * delta);
    }

    // helper to set the bottom bar alpha
    public final void applyAlpha(float a) {
    	// The container is null until it is set on the bottom bar holder; the value is still kept
    	// in pendingAlpha.
    	if (bottomBar.container != null) {
    		bottomBar.container.setAlpha(a);
    	}
    	this.pendingAlpha = a;
    }
    
    /**
     * Updates the view and the cached field together so the next onScrollBegin snapshot matches
     * what is on screen.
     */
    public static void setOverlayAlpha(ImmersiveViewer viewer, float alpha) {
        viewer.blurOverlay.setCustomAlpha(alpha);
        viewer.overlayAlpha = alpha;
    }

    /** The viewer adapter's name for setOverlayAlpha: the blur over the page. */
    public static void setBlurAlpha(ImmersiveViewer viewer, float alpha) {
        setOverlayAlpha(viewer, alpha);
    }

    public static void setFooterAlpha(ImmersiveViewer viewer, float alpha) {
        viewer.footer.setAlpha(alpha);
        viewer.footerAlpha = alpha;
    }    
    
    public final int getFooterHeight() {
        // Returns 0 until the bottom bar container has been set.
        return this.bottomBar.container == null ? 0 : this.bottomBar.container.getHeight();
    }
}
