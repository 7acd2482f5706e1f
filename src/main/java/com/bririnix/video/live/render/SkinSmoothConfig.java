/*
 * Decides once, at construction, whether skin smoothing is on, and reads its level and brightness
 * offset from experiments.
 */
package com.bririnix.video.live.render;

import android.content.Context;

import com.facebook.device.yearclass.YearClass;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.device.DeviceCapability;

public final class SkinSmoothConfig {

    public final boolean enabled;

    public int level;

    public float brightnessOffset;

    public SkinSmoothConfig() {
        Context context = AppContextHolder.context;
        this.enabled = DeviceCapability.isSupported(context) && YearClass.get(context) >= 2014 && AccessExperiments.liveSkinSmoothEnabled.get().booleanValue();
        if (this.enabled) {
            this.level = AccessExperiments.liveSkinSmoothLevel.get().intValue();
            // The offset arrives as a percentage, so 15 becomes 0.15; when disabled, level and
            // offset stay 0.
            this.brightnessOffset = AccessExperiments.liveSkinSmoothBrightnessOffsetPercentage.get().intValue() / 100.0f;
        }
    }
}
