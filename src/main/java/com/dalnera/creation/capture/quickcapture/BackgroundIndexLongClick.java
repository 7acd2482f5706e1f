/*
 * Long-press handler that moves the owner's gradient index to the next entry of config.gradients,
 * wrapping to 0 after the last one (with 4 entries, 3 becomes 0). It marks the owner changed and
 * saves the index under a key built from the config name. It then calls applyGradient and
 * notifyChanged with the new index.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class BackgroundIndexLongClick extends TapHandler {
    final GradientBackground owner;

    BackgroundIndexLongClick(GradientBackground owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.changed = true;
        this.owner.index = (this.owner.index + 1) % this.owner.config.gradients.length;
        AnalyticsPrefs analyticsPrefs = this.owner.analytics;
        String configName = this.owner.config.name;
        int index = this.owner.index;
        analyticsPrefs.prefs.edit().putInt("text_to_camera_gradient_background_index_" + configName, index).apply();
        this.owner.applyGradient();
        this.owner.notifyChanged();
        return true;
    }
}
