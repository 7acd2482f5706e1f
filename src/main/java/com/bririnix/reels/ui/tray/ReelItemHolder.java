/*
 * Holds one full tray cell for ReelItemBinder. It builds a ReelAvatarHolder from the same root
 * view and adds stubs for the offline count, empty badge and branding badge, plus a LazyView for
 * the checkmark. The ReelTarget methods delegate to the avatar holder.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class ReelItemHolder implements ReelTarget {
    /**
     * Null until ReelItemBinder inflates offlineStub on a failed upload. After that it is kept and
     * reset on each bind.
     */
    TextView offlineView;
    View emptyBadgeView;
    ReelBrandingBadgeView brandingBadge;
    public final ReelAvatarHolder avatarHolder;
    final ViewStub offlineStub;
    final ViewStub emptyBadgeStub;
    final ViewStub brandingBadgeStub;
    /**
     * Wraps the checkmark stub so that ReelItemBinder can set its visibility on every bind without
     * checking whether it has been inflated.
     */
    final LazyView checkmarkOverlay;

    public ReelItemHolder(View view) {
        this.avatarHolder = new ReelAvatarHolder(view);
        this.offlineStub = (ViewStub) view.findViewById(R.id.offline_stub);
        this.emptyBadgeStub = (ViewStub) view.findViewById(R.id.empty_badge_stub);
        this.brandingBadgeStub = (ViewStub) view.findViewById(R.id.branding_badge_stub);
        this.checkmarkOverlay = new LazyView((ViewStub) view.findViewById(R.id.avatar_checkmark_overlay_stub));
    }

    @Override
    public final View getTarget() {
        // Delegates so that the pulsing or static choice made in ReelAvatarHolder applies here as
        // well.
        return this.avatarHolder.getTarget();
    }

    @Override
    public final GradientSpinner getSpinner() {
        return this.avatarHolder.spinner;
    }
}
