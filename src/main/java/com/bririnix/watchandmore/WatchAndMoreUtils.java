/*
 * Static helpers for the watch-and-more screens. One returns the close button's touch area as a
 * square at the top-left corner, sized by close_button_size; the other returns the config bundle
 * nested in an arguments bundle, which is required.
 */
package com.bririnix.watchandmore;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.bririnix.android.R;

public final class WatchAndMoreUtils {
    public static Rect getCloseButtonBounds(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.close_button_size);
        return new Rect(0, 0, size, size);
    }

    public static Bundle getConfigBundle(Bundle arguments) {
        Bundle config = arguments.getBundle("com.bririnix.watchandmore.CONFIG_BUNDLE");
        if (config != null) {
            return config;
        }
        // Throwing instead of returning null means callers such as WatchAndLeadActivity.onCreate
        // never receive a missing config.
        throw new UnsupportedOperationException("WatchAndMore requires config data");
    }
}
