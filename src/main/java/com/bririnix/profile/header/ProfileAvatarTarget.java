package com.bririnix.profile.header;

import android.graphics.Rect;
import android.graphics.RectF;

import com.bririnix.reels.ui.tray.ReelHost;

/**
 * A reel host that can report its on-screen area. Implementations fill rect and return false when
 * not visible.
 */
public interface ProfileAvatarTarget extends ReelHost {
    boolean isVisibleIn(Rect rect);

    default boolean isVisible(Rect rect) {
        return isVisibleIn(rect);
    }

    /** Where the avatar is on screen: the reel viewer opens from and closes onto it. */
    default RectF getAvatarRect() {
        return getBounds();
    }

    /** Hides the avatar while the viewer that grew out of it is open (its space is kept). */
    default void hideAvatar() {
        stopPulse();
    }

    /** Shows the avatar again once the viewer has closed onto it. */
    default void showAvatar() {
        startPulse();
    }
}
