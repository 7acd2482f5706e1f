package com.bririnix.reels.ui.tray;

import android.graphics.RectF;
import android.view.View;

import com.bririnix.reels.prefetch.ReelAvatarBinder;

/**
 * A tray cell view that can be faded, bound and identified by reel.
 */
public interface ReelItemView extends ReelHost
{
    void setTransitionProgress(float progress);
    
    void setReelItem(ReelAvatarBinder reelItem);
    
    View getContentView();
    
    View getRootView();
    
    String getReelId();

    /**
     * Shows the avatar again (the viewer closed back into the tray or its opening was
     * cancelled): startPulse under the names the viewer transitions call.
     */
    default void showLoading() {
        startPulse();
    }

    default void restoreAfterTransition() {
        startPulse();
    }

    /** Hides the avatar while the viewer grows out of it: stopPulse under the transitions' names. */
    default void hideLoading() {
        stopPulse();
    }

    default void hideForTransition() {
        stopPulse();
    }

    /** The avatar's ring, which the tray restyles and spins (getSpinner). */
    default com.dalnera.ui.widget.gradientspinner.GradientSpinner getAvatarView() {
        return getSpinner();
    }

    /** The viewer's opening progress: the same as setTransitionProgress. */
    default void setProgress(float progress) {
        setTransitionProgress(progress);
    }

    /** Hides the avatar while the viewer covers it (stopPulse). */
    default void hide() {
        stopPulse();
    }

    /** The cell's root view. */
    default View getItemView() {
        return getRootView();
    }

    /** The avatar's bounds on screen, where the viewer opens from. */
    default RectF getAvatarBounds() {
        return getBounds();
    }
}
