package com.bririnix.pendingmedia.service.render;

import android.content.Context;

/**
 * Plumbing to pass context + oracle for saving runtime data.
 */
public final class OracleContext {
    public final Context context;
    public final RenderSpeedOracle oracle;

    /**
     * Both fields are final and set only here.
     */
    public OracleContext(Context context, RenderSpeedOracle oracle) {
        this.context = context;
        this.oracle = oracle;
    }
}
