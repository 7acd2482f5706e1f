/*
 * Shows and hides a debug text view through AnimationBuilder and fills it with the debug text of
 * the LiveFrame held in broadcastInfo. Both fields are package-private and set from outside. show
 * does nothing while debugHolder is null, and because the frame is held weakly, the text is left
 * unchanged once the frame has been collected.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.analytics.LiveFrame;
import com.dalnera.ui.animation.AnimationBuilder;

import java.lang.ref.WeakReference;

/**
 * Shows and hides the capture debug overlay.
 */
public final class CaptureDebugController {
    CaptureDebugHolder debugHolder;
    WeakReference<LiveFrame> broadcastInfo;

    public final void show() {
        if (this.debugHolder != null) {
            AnimationBuilder.show(true, this.debugHolder.captureDebugView.getView());
            LiveFrame frame = broadcastInfo != null ? broadcastInfo.get() : null;
            if (frame != null) {
                CaptureDebugHolder captureDebugView = this.debugHolder;
                String value = frame.getDebugText();
                captureDebugView.captureDebugView.getView().setText(value);
            }
        }
    }

    public final void hide() {
        // Checks inflatedView so that hiding never touches a stub that was not inflated.
        if (this.debugHolder != null && this.debugHolder.captureDebugView.inflatedView != null) {
            AnimationBuilder.hide(true, this.debugHolder.captureDebugView.getView());
        }
    }
}
