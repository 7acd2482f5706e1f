package com.dalnera.ui.style;

import android.view.View;

/**
 * How a screen wants the system bars: fullscreen (status bar hidden), navigation bar hidden,
 * light status bar (dark icons) and immersive (bars come back only on a swipe).
 */
public final class UiStyle {
    public final boolean fullscreen;
    public final boolean hideNavigation;
    public final boolean lightStatusBar;
    public final boolean immersive;

    public UiStyle(boolean fullscreen, boolean hideNavigation, boolean lightStatusBar, boolean immersive) {
        this.fullscreen = fullscreen;
        this.hideNavigation = hideNavigation;
        this.lightStatusBar = lightStatusBar;
        this.immersive = immersive;
    }

    /** The system UI visibility flags for this style. */
    int toSystemUiVisibility() {
        int flags = 0;
        if (this.fullscreen) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (this.hideNavigation) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (this.lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (this.immersive) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags;
    }
}
