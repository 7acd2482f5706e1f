/*
 * Holds the views of the double-avatar header and serves as its reel host through
 * ProfileAvatarTarget. Showing and hiding the avatar toggle the whole container, and bounds and
 * visibility checks are also measured on the container. A one-shot pre-draw listener shifts the
 * live badge once its height is known.
 */
package com.bririnix.profile.header;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

public final class DoubleAvatarViewHolder implements ProfileAvatarTarget {
    public final FrameLayout container;
    public final GradientSpinner seenStateRing;
    public final PulsingMultiImageView frontAvatar;
    public final PulsingMultiImageView backAvatar;
    public final View liveBadge;

    public DoubleAvatarViewHolder(View view) {
        // The other four views are looked up inside this container, so the layout must contain it
        // or the constructor fails with a null pointer.
        container = (FrameLayout) view.findViewById(R.id.cobroadcast_avatar_container);
        seenStateRing = (GradientSpinner) container.findViewById(R.id.seen_state_circle_front);
        frontAvatar = (PulsingMultiImageView) container.findViewById(R.id.tray_double_avatar_front);
        backAvatar = (PulsingMultiImageView) container.findViewById(R.id.tray_double_avatar_back);
        liveBadge = container.findViewById(R.id.double_avatar_live_badge);
        // Registered once per holder; the listener removes itself on the first pre-draw, so the
        // badge offset is applied only once.
        liveBadge.getViewTreeObserver().addOnPreDrawListener(new LiveBadgeLayoutListener(this));
    }

    @Override
    public final boolean isVisibleIn(Rect rect) {
        return container.getGlobalVisibleRect(rect);
    }

    @Override
    public final View getView() {
        return container;
    }

    @Override
    public final RectF getBounds() {
        return DisplayUtil.getViewBounds(container);
    }

    @Override
    public final GradientSpinner getSpinner() {
        return seenStateRing;
    }

    @Override
    public final void startPulse() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void stopPulse() {
        // INVISIBLE rather than GONE keeps the container's layout space, so the header does not
        // shift while the avatar is hidden.
        container.setVisibility(View.INVISIBLE);
    }
}
