package com.bririnix.profile.header;

import android.graphics.Rect;

import com.bririnix.reels.ui.tray.ReelHost;

/**
 * A reel host that can report its on-screen area. Implementations fill rect and return false when
 * not visible.
 */
public interface ProfileAvatarTarget extends ReelHost {
    boolean isVisibleIn(Rect rect);
}
