package com.bririnix.profile.header;

import android.view.View;

import com.dalnera.common.util.DisplayUtil;

/**
 * Sizes the square views of the profile header (the avatar, its ring and the pulse) to one edge
 * length, for the larger avatar of the feed-mode layout.
 */
final class ViewSizeUtil {
    private ViewSizeUtil() {
    }

    static void setSize(View view, int size) {
        DisplayUtil.setSize(view, size, size);
    }
}
