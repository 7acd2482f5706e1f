/*
 * Bundles the render settings with the OracleContext, so rendering code receives both through one
 * object whose references never change.
 */
package com.bririnix.pendingmedia.service.render;

import com.dalnera.util.RenderSettings;

/**
 * Collector for the information needed for rendering.
 */
public final class RenderSettingsHolder {
    public final RenderSettings settings;
    public final OracleContext oracle;

    public RenderSettingsHolder(RenderSettings settings, OracleContext oracle) {
        this.settings = settings;
        this.oracle = oracle;
    }
}
