/*
 * Holds the view-mode toggle button and its description overlay, both taken from view stubs in the
 * given group. The overlay is fetched in the constructor; the toggle button is fetched first by
 * showModes. showModes posts the overlay's show runnable, and hideModes removes that runnable
 * first, so a hide that comes before the post runs cancels the pending show.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.animation.AnimationBuilder;

final class ViewModeToggleViews {
    final Context context;
    public final LazyView<ColorFilterAlphaImageView> toggleButton;
    final FrameLayout overlay;
    public final LazyView<FrameLayout> overlayHolder;
    final View overlayBackground;
    final TextView overlayDescription;
    /**
     * One instance is reused, so removeCallbacks in hideModes matches exactly what showModes
     * posted.
     */
    final Runnable showOverlayRunnable;

    public ViewModeToggleViews(ViewGroup viewGroup) {
        this.context = viewGroup.getContext();
        this.toggleButton = new LazyView<>((ViewStub) viewGroup.findViewById(R.id.view_mode_toggle_button_stub));
        this.overlayHolder = new LazyView<>((ViewStub) viewGroup.findViewById(R.id.view_mode_toggle_overlay_stub));
        // The overlay is fetched here, so the background and description lookups below work on its
        // views.
        this.overlay = this.overlayHolder.get();
        this.overlayBackground = this.overlay.findViewById(R.id.view_mode_toggle_overlay_background);
        this.overlayDescription = (TextView) this.overlay.findViewById(R.id.view_mode_toggle_overlay_description);
        this.showOverlayRunnable = new ShowOverlayRunnable(this);
    }

    /**
     * Shows the view mode toggle; with showOverlay its overlay (the description of the modes)
     * shows too, once the toggle is laid out.
     */
    public final void showModes(boolean showOverlay) {
        AnimationBuilder.show(true, this.toggleButton.get());
        if (showOverlay) {
            this.overlay.post(this.showOverlayRunnable);
        }
    }

    /** Hides the toggle and its overlay. */
    public final void hideModes(boolean animate) {
        // A show that is still pending is dropped first, so it can't reappear after the hide.
        this.overlay.removeCallbacks(this.showOverlayRunnable);
        // Only an already inflated toggle is hidden; otherwise get is never called here.
        if (this.toggleButton.isInflated()) {
            AnimationBuilder.hide(animate, this.toggleButton.get());
        }
        // The overlay is always hidden, since the constructor already fetched it.
        AnimationBuilder.hide(animate, this.overlay);
    }
}
