package com.bririnix.profile.header;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelBadgeKind;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

/**
 * Single-avatar reel host. reelViewModel must be set before getView and related calls, because
 * they read its badge kind.
 */
public final class SingleAvatarViewHolder implements ProfileAvatarTarget {
    FrameLayout container;
    ImageView avatarImage;
    ViewStub pulseEmitterStub;
    PulseEmitter pulseEmitter;
    ViewStub pulsingImageStub;
    PulsingMultiImageView pulsingImage;
    GradientSpinner ringSpinner;
    ReelViewModel reelViewModel;
    ViewStub emptyBadgeStub;
    View liveBadge;
    TextView liveLabel;
    View playBadge;
    View playIcon;
    ReelAvatarBinder reelBinder;
    IgImageView avatarView;

    /**
     * The live and play badges must be present, since their child views are looked up right away.
     */
    public SingleAvatarViewHolder(View view) {
        container = (FrameLayout) view.findViewById(R.id.profile_image_container);
        avatarView = (IgImageView) view.findViewById(R.id.row_profile_header_imageview);
        pulseEmitterStub = (ViewStub) view.findViewById(R.id.pulse_emitter_stub);
        pulsingImageStub = (ViewStub) view.findViewById(R.id.pulsing_image_view_stub);
        ringSpinner = (GradientSpinner) view.findViewById(R.id.reel_ring);
        emptyBadgeStub = (ViewStub) view.findViewById(R.id.empty_badge_stub);
        liveBadge = view.findViewById(R.id.live_badge_view);
        liveLabel = (TextView) liveBadge.findViewById(R.id.badge_label);
        playBadge = view.findViewById(R.id.play_badge_view);
        playIcon = playBadge.findViewById(R.id.badge_icon);
    }

    /**
     * This assumes pulsingImage has been inflated whenever pulseEmitter has.
     */
    final void hideOverlays() {
        if (pulseEmitter != null) {
            pulseEmitter.stopEmitting();
            pulseEmitter.setVisibility(8);
            pulsingImage.stopAnimating();
            pulsingImage.setVisibility(8);
        }
    }

    static void hideBadges(SingleAvatarViewHolder holder) {
        holder.playBadge.setVisibility(8);
        holder.liveBadge.setVisibility(8);
    }

    @Override
    public final boolean isVisibleIn(Rect rect) {
        return getView().getGlobalVisibleRect(rect);
    }

    /**
     * The pulsing image is used only for a PULSE badge once it has been inflated. Otherwise the
     * container is used.
     */
    @Override
    public final View getView() {
        return (reelViewModel.badgeKind == ReelBadgeKind.PULSE && pulsingImage != null) ? pulsingImage : container;
    }

    @Override
    public final RectF getBounds() {
        return DisplayUtil.getViewBounds(getView());
    }

    @Override
    public final GradientSpinner getSpinner() {
        return ringSpinner;
    }

    /**
     * Shows whichever view getView picks and hides the other. The container path also applies the
     * model's avatar scale.
     */
    @Override
    public final void startPulse() {
        View view = getView();
        if (view == container) {
            hideOverlays();
            container.setVisibility(0);
            avatarView.setScaleX(reelViewModel.getScale());
            avatarView.setScaleY(reelViewModel.getScale());
        } else if (view == pulsingImage) {
            pulsingImage.setVisibility(0);
            container.setVisibility(8);
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * INVISIBLE keeps the layout space, so the header does not shift.
     */
    @Override
    public final void stopPulse() {
        getView().setVisibility(4);
    }
}
