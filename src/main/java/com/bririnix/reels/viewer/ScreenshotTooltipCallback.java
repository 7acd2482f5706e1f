/*
 * Tooltip callbacks for the screenshot tooltip. On show, they store true under
 * reel_viewer_screenshot_tooltip in the session's analytics prefs. On dismiss, they ask the
 * fragment, if set, to reset its tap state and drop the shared tooltip reference.
 */
package com.bririnix.reels.viewer;

import com.bririnix.ui.widget.tooltip.TooltipCallbacks;
import com.bririnix.tooltip.holder.TextHolder;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class ScreenshotTooltipCallback extends TooltipCallbacks<TextHolder> {
    final ScreenshotTooltipRunnable runnable;

    ScreenshotTooltipCallback(ScreenshotTooltipRunnable screenshotTooltipRunnable) {
        this.runnable = screenshotTooltipRunnable;
    }

    @Override
    public final void onShown() {
        AnalyticsPrefs.getInstance(this.runnable.viewerState.userSession).prefs.edit().putBoolean("reel_viewer_screenshot_tooltip", true).apply();
    }

    @Override
    public final void onDismiss() {
        // The fragment is optional; with none set, only the tooltip reference is cleared.
        if (this.runnable.viewerState.viewerListener != null) {
            this.runnable.viewerState.viewerListener.resetTapState();
        }
        this.runnable.viewerState.tooltip = null;
    }
}
