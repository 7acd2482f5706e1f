/*
 * Long-press handler that flips the owner's opaque flag, saves it, and has the owner refresh its
 * opacity and reapply its gradient. Text stays enabled only while the background is see-through
 * and the holder is active, so turning opaque disables it.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class OpaqueToggleLongClick extends TapHandler {
    final GradientBackground owner;

    OpaqueToggleLongClick(GradientBackground owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.opaque = !this.owner.opaque;
        AnalyticsPrefs analyticsPrefs = this.owner.analytics;
        boolean opaque = this.owner.opaque;
        analyticsPrefs.prefs.edit().putBoolean("text_to_camera_gradient_is_opaque", opaque).apply();
        this.owner.refreshOpaque();
        this.owner.setTextEnabled(!this.owner.opaque && this.owner.holder.isActive());
        this.owner.applyGradient();
        return true;
    }
}
