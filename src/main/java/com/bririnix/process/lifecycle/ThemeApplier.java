/*
 * Applies a style to the context's theme only when get() is called, forcing its attributes over
 * ones already set, and returns the style's resource id.
 */
package com.bririnix.process.lifecycle;

import android.content.Context;

final class ThemeApplier implements javax.inject.Provider {
    final Context context;
    final int styleResId;

    ThemeApplier(Context context, int styleResId) {
        this.context = context;
        this.styleResId = styleResId;
    }

    @Override
    public final Object get() {
        this.context.getTheme().applyStyle(this.styleResId, true);
        return Integer.valueOf(this.styleResId);
    }
}
