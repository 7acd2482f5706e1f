/*
 * Holds the views for one tray avatar: the ring spinner, the avatar image and its containers, and
 * four ViewStubs. ReelViewHelper and ReelItemBinder inflate those stubs on first use, storing the
 * results in the nullable fields. ReelItemBinder assigns a fresh ReelDisplayState on every bind.
 * getTarget reads that state to pick either the pulsing image or the static avatar.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;

public final class ReelAvatarHolder implements ReelTarget {
    /**
     * Must be assigned, as ReelItemBinder.bindItem does, before getTarget is called, because
     * getTarget dereferences it.
     */
    ReelDisplayState displayState;
    /**
     * Null until ReelViewHelper.showPulseOrAvatar inflates it. It is always inflated together with
     * pulsingImageView, so a non-null emitter implies a non-null image view.
     */
    PulseEmitter pulseEmitter;
    PulsingMultiImageView pulsingImageView;
    /**
     * Lazily inflated from failedStub by ReelItemBinder. It stays inflated across rebinds, and
     * hideOverlays resets it to INVISIBLE.
     */
    View failedView;
    /**
     * Inflated by ReelViewHelper.showBadge. That same step fills badgeLabel and badgeIcon from
     * inside it, so all three are null or set together.
     */
    View liveBadgeView;
    TextView badgeLabel;
    View badgeIcon;
    final ViewStub pulseEmitterStub;
    final ViewStub pulsingImageStub;
    final ViewStub failedStub;
    final ViewStub liveBadgeStub;
    public final GradientSpinner spinner;
    /** The same ring spinner, under the name the vertical list's refresh uses. */
    public final GradientSpinner avatar;
    public CircularImageView avatarView;
    /** The same avatar view, under the name the vertical tray reads. */
    public final CircularImageView avatarImage;
    public final FrameLayout avatarContainer;
    public final FrameLayout profileImageContainer;

    public ReelAvatarHolder(View view) {
        this.pulseEmitterStub = (ViewStub) view.findViewById(R.id.pulse_emitter_stub);
        this.pulsingImageStub = (ViewStub) view.findViewById(R.id.pulsing_image_view_stub);
        this.failedStub = (ViewStub) view.findViewById(R.id.failed_stub);
        this.liveBadgeStub = (ViewStub) view.findViewById(R.id.live_badge_stub);
        this.spinner = (GradientSpinner) view.findViewById(R.id.seen_state);
        this.avatar = this.spinner;
        this.avatarView = (CircularImageView) view.findViewById(R.id.avatar_image_view);
        this.avatarImage = this.avatarView;
        this.avatarContainer = (FrameLayout) view.findViewById(R.id.avatar_container);
        this.profileImageContainer = (FrameLayout) view.findViewById(R.id.profile_image_container);
    }

    @Override
    public final View getTarget() {
        // While the ring is active, the pulsing image is the visible avatar, as long as it has
        // been inflated. Otherwise the plain avatar view is returned.
        return (this.displayState.ringActive && this.pulsingImageView != null) ? this.pulsingImageView : this.avatarView;
    }

    @Override
    public final GradientSpinner getSpinner() {
        return this.spinner;
    }
}
