/*
 * Holds the single-avatar header views and acts as its reel host. Either the still avatar
 * container or the pulsing avatar stands for the avatar. getView picks between them from
 * ringState's avatar animation and whether the pulsing view has been inflated. Visibility checks,
 * bounds, showing and hiding all go through that choice, and hideOverlays, reset and hideBadges
 * clear what earlier binds left. The stubs are only looked up here, so the views they inflate stay
 * null until something inflates them.
 */
package com.bririnix.profile.header;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.ring.AvatarAnimation;
import com.bririnix.reels.ring.ReelRingState;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

/**
 * Single-avatar reel host. ringState must be set before getView and related calls, because
 * they read its badge kind.
 */
public final class SingleAvatarViewHolder implements ProfileAvatarTarget {
    FrameLayout container;
    ImageView avatarImage;
    /** The "add to story" badge on the viewer's own avatar, inflated from emptyStoryBadgeStub. */
    ImageView emptyStoryBadge;
    ViewStub pulseEmitterStub;
    /**
     * Inflated from pulseEmitterStub, so it is null until then. hideOverlays treats it as the sign
     * that pulsingAvatar also exists.
     */
    PulseEmitter pulseEmitter;
    ViewStub pulsingAvatarStub;
    PulsingMultiImageView pulsingAvatar;
    GradientSpinner ringSpinner;
    /**
     * Read by getView and startPulse; a null value makes them throw.
     */
    ReelRingState ringState;
    ViewStub emptyStoryBadgeStub;
    View liveBadge;
    TextView liveLabel;
    View playBadge;
    View playIcon;
    /**
     * A pending reel prefetch, cancelled and cleared by reset.
     */
    ReelAvatarBinder prefetchTask;
    IgImageView avatar;

    public SingleAvatarViewHolder(View view) {
        container = (FrameLayout) view.findViewById(R.id.profile_image_container);
        avatar = (IgImageView) view.findViewById(R.id.row_profile_header_imageview);
        pulseEmitterStub = (ViewStub) view.findViewById(R.id.pulse_emitter_stub);
        pulsingAvatarStub = (ViewStub) view.findViewById(R.id.pulsing_image_view_stub);
        ringSpinner = (GradientSpinner) view.findViewById(R.id.reel_ring);
        emptyStoryBadgeStub = (ViewStub) view.findViewById(R.id.empty_badge_stub);
        liveBadge = view.findViewById(R.id.live_badge_view);
        // The live label and the play icon are looked up inside their badge views, so both badge
        // views must exist in the layout.
        liveLabel = (TextView) liveBadge.findViewById(R.id.badge_label);
        playBadge = view.findViewById(R.id.play_badge_view);
        playIcon = playBadge.findViewById(R.id.badge_icon);
    }

    final void hideOverlays() {
        // Only pulseEmitter is checked for null, so pulsingAvatar must be non-null whenever the
        // emitter is.
        if (pulseEmitter != null) {
            pulseEmitter.stopEmitting();
            pulseEmitter.setVisibility(View.GONE);
            pulsingAvatar.stopAnimating();
            pulsingAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears what a bind with a user left behind: the pulse, the ring, a pending reel prefetch and
     * the empty-story badge.
     */
    final void reset() {
        hideOverlays();
        ringSpinner.setVisibility(View.GONE);
        if (prefetchTask != null) {
            // Set to null after cancelling so that a second reset does not cancel it again.
            prefetchTask.cancel(ReelLoadSource.UNKNOWN);
            prefetchTask = null;
        }
        if (emptyStoryBadge != null) {
            emptyStoryBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view that getView picks for the current ring state (the pulsing avatar while live,
     * else the still avatar) and hides the other.
     */
    final void refresh() {
        startPulse();
    }

    /**
     * Static, taking the holder as a parameter; it hides the play and live badges without touching
     * the avatar or ring.
     */
    static void hideBadges(SingleAvatarViewHolder holder) {
        holder.playBadge.setVisibility(View.GONE);
        holder.liveBadge.setVisibility(View.GONE);
    }

    @Override
    public final boolean isVisibleIn(Rect rect) {
        // Checks whichever view getView currently picks, so the answer follows the pulse state.
        return getView().getGlobalVisibleRect(rect);
    }

    @Override
    public final View getView() {
        // Pulsing needs both the PULSE animation and an inflated pulsingAvatar; without the view,
        // the still container is used.
        return (ringState.avatarAnimation == AvatarAnimation.PULSE && pulsingAvatar != null) ? pulsingAvatar : container;
    }

    @Override
    public final RectF getBounds() {
        return DisplayUtil.getViewBounds(getView());
    }

    @Override
    public final GradientSpinner getSpinner() {
        return ringSpinner;
    }

    @Override
    public final void startPulse() {
        View view = getView();
        // getView returns only the container or pulsingAvatar, and the final throw guards that
        // rule.
        if (view == container) {
            hideOverlays();
            container.setVisibility(View.VISIBLE);
            // The still avatar is scaled by the ring state's scale on both axes, so a ring change
            // is applied on the next show.
            avatar.setScaleX(ringState.getScale());
            avatar.setScaleY(ringState.getScale());
        } else if (view == pulsingAvatar) {
            pulsingAvatar.setVisibility(View.VISIBLE);
            // The container is set to GONE here, so the pulsing view takes its place without
            // showing both.
            container.setVisibility(View.GONE);
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public final void stopPulse() {
        // INVISIBLE keeps the layout space, so hiding during the viewer does not shift the header.
        getView().setVisibility(View.INVISIBLE);
    }
}
