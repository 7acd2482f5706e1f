package com.dalnera.creation.capture.quickcapture.faceeffectui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays the post-capture effect picker out as one horizontal row of effect icons.
 */
public final class EffectPickerLayoutManager extends LinearLayoutManager {
    public EffectPickerLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
