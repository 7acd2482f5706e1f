/*
 * Looks up the ring, the front and back avatar images and the live badge of a double-avatar cell
 * once, and exposes the front image and the ring as the ReelTarget. A pre-draw listener that is
 * given this holder is added to the badge's view tree.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

public final class DoubleAvatarHolder implements ReelTarget {
    public final FrameLayout container;
    public final GradientSpinner ring;
    public final PulsingMultiImageView frontAvatar;
    public final PulsingMultiImageView backAvatar;
    public final View liveBadge;

    public DoubleAvatarHolder(View root) {
        // View.findViewById also matches the view it is called on, so root may be either the item
        // view or the avatar container itself; every other view is searched inside the container.
        this.container = (FrameLayout) root.findViewById(R.id.avatar_container);
        this.ring = (GradientSpinner) this.container.findViewById(R.id.seen_state_circle_front);
        this.frontAvatar = (PulsingMultiImageView) this.container.findViewById(R.id.tray_double_avatar_front);
        this.backAvatar = (PulsingMultiImageView) this.container.findViewById(R.id.tray_double_avatar_back);
        this.liveBadge = this.container.findViewById(R.id.double_avatar_live_badge);
        this.liveBadge.getViewTreeObserver().addOnPreDrawListener(new PreDrawSlideListener(this));
    }

    @Override
    public final View getTarget() {
        return this.frontAvatar;
    }

    @Override
    public final GradientSpinner getSpinner() {
        return this.ring;
    }
}
