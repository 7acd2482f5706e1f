package com.dalnera.util;

import android.content.Context;

/**
 * Hands the application context to code that builds requests away from a screen.
 */
public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
