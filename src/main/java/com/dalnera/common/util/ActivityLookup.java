package com.dalnera.common.util;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the context of a given type (an Activity, say) that a context wraps.
 */
public final class ActivityLookup {
    private ActivityLookup() {
    }

    /** The context itself or the nearest context it wraps that is a type; null if none is. */
    public static <T> T findContextOfType(Context context, Class<? extends T> type) {
        Context current = context;
        while (current != null) {
            if (type.isInstance(current)) {
                return type.cast(current);
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }

    public static <T> T getContextOfType(Context context, Class<? extends T> type) {
        return findContextOfType(context, type);
    }

    public static <T> T find(Context context, Class<? extends T> type) {
        return findContextOfType(context, type);
    }

    public static <T> T findActivity(Context context, Class<? extends T> type) {
        return findContextOfType(context, type);
    }
}
