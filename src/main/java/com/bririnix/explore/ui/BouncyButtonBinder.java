package com.bririnix.explore.ui;

import com.bririnix.feed.ui.visibility.FeedSource;
import com.dalnera.ui.animation.ButtonAnimatorListener;
import com.dalnera.ui.widget.bouncyufibutton.BounceAnimator;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiController;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiState;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiTouchTarget;

import java.lang.ref.WeakReference;

/**
 * Holds weak references to the bouncy UFI buttons and touch target and
 * forwards them to the lazily created {@link BouncyUfiState}.
 */
public final class BouncyButtonBinder {
    public int pressDepth;
    private BouncyUfiState animator;
    public BouncyUfiController buttonController;
    public WeakReference<BouncyUfiCallback> primaryButton;
    public WeakReference<BouncyUfiCallback> secondaryButton;
    public WeakReference<BouncyUfiTouchTarget> touchTarget;
    public FeedSource feedItem;
    public float scale;
    public boolean animating;
    public boolean pending;
    public boolean attached;
    /** The save button's bounce, made on the first save tap, and the save button it bounces. */
    public BounceAnimator bounceAnimator;
    public WeakReference<ButtonAnimatorListener> bounceTarget;

    /**
     * The button is held weakly, so this binder does not keep it alive; null clears it. It is
     * pushed to the animator only if one exists, otherwise animate() passes it on creation.
     */
    public final void setPrimaryButton(BouncyUfiCallback targetUfiButton) {
        this.primaryButton = targetUfiButton == null ? null : new WeakReference<BouncyUfiCallback>(targetUfiButton);
        if (this.animator != null) {
            this.animator.setCallback(this.primaryButton);
        }
    }

    /**
     * Goes to the controller, not the animator; a null target clears the stored reference.
     */
    public final void setTouchTarget(BouncyUfiTouchTarget touchTarget) {
        this.touchTarget = touchTarget == null ? null : new WeakReference<BouncyUfiTouchTarget>(touchTarget);
        if (this.buttonController != null) {
            this.buttonController.setTouchTarget(this.touchTarget);
        }
    }

    /**
     * Creates the animator on first use and hands it the buttons stored so far. The secondary
     * button is passed here only when a primary one is set.
     */
    public final void animate(boolean active, boolean shouldPlayImmediately) {
        if (this.animator == null) {
            this.animator = new BouncyUfiState();
            if (this.primaryButton != null) {
                this.animator.setCallback(this.primaryButton);
                this.animator.setSecondaryCallback(this.secondaryButton);
            }
        }
        this.animator.animate(active, shouldPlayImmediately);
    }
    
    /**
     * The names the explore viewer binds with: its bounce handler is the primary callback, its
     * like button the secondary one, and its save button the touch target.
     */
    public final void setCallback(BouncyUfiCallback callback) {
        setPrimaryButton(callback);
    }

    public final void setLikeButton(BouncyUfiCallback likeButton) {
        setSecondaryButton(likeButton);
    }

    public final void setSaveButton(BouncyUfiTouchTarget saveButton) {
        setTouchTarget(saveButton);
        this.bounceTarget = saveButton instanceof ButtonAnimatorListener
                ? new WeakReference<ButtonAnimatorListener>((ButtonAnimatorListener) saveButton) : null;
    }

    /**
     * The explore viewer's like tap, given the liked state at tap time: the buttons bounce when
     * the item turns liked and are set at full size when it turns unliked.
     */
    public final void setLiked(boolean wasLiked, boolean keepAlpha) {
        animate(keepAlpha, !wasLiked);
    }

    public final void setSecondaryButton(BouncyUfiCallback reelBouncyUfiButton) {
        this.secondaryButton = reelBouncyUfiButton == null ? null : new WeakReference<BouncyUfiCallback>(reelBouncyUfiButton);
        if (this.animator != null) {
            this.animator.setSecondaryCallback(this.secondaryButton);
        }
    }
}
