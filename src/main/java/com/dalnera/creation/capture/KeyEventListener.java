/*
 * Maps key events to capture actions while the photo or video tab is selected; on any other tab
 * every key is ignored. CAPTURE triggers a capture, SHUTTER_DOWN starts recording and SHUTTER_UP
 * stops it, while FOCUS and the zoom keys only pass a message to a.a. The view's recording flag
 * ties each shutter press to its release.
 */
package com.dalnera.creation.capture;

import com.facebook.c.a.a;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.creation.keys.KeyEvent;

final class KeyEventListener implements EventReceiver {
    final InAppCaptureView captureView;

    KeyEventListener(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.dalnera.common.events.EventReceiver
    public final void onEvent(Event data) {
        KeyEventListener baseKeyListener = this;
        KeyEvent keyEvent = (KeyEvent) data;
        if (baseKeyListener.captureView.selectedTab == CaptureTab.photoTab || baseKeyListener.captureView.selectedTab == CaptureTab.videoTab) {
            // Key codes start at 1, so subtracting 1 gives the table index. A code the table never
            // filled maps to 0 and falls to default.
            switch (SwitchMaps.keyCodeCases[keyEvent.keyCode - 1]) {
                case 1:
                    a.a("InAppCaptureView", "onFocusKey not implemened");
                    return;
                case 2:
                    // Capture is skipped while recording or while the clip stack is still
                    // processing.
                    if (!baseKeyListener.captureView.recording && !baseKeyListener.captureView.captureController.clipStackManager.isProcessing()) {
                        InAppCaptureView.triggerCapture(baseKeyListener.captureView);
                        return;
                    }
                    return;
                case 3:
                    // Starts only when the view is not busy, pending media exists and nothing is
                    // recording. Setting recording to true before startRecording makes a repeated
                    // press do nothing.
                    if (!baseKeyListener.captureView.busy && baseKeyListener.captureView.captureController.pendingMedia != null && !baseKeyListener.captureView.recording) {
                        AnalyticsEvent event = AnalyticsEvents.ShutterPressInVideo.createEvent();
                        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                        baseKeyListener.captureView.shutterButton.setPressed(true);
                        baseKeyListener.captureView.recording = true;
                        InAppCaptureView.startRecording(baseKeyListener.captureView);
                        baseKeyListener.captureView.setRecordingMode(true);
                        return;
                    }
                    return;
                case 4:
                    if (baseKeyListener.captureView.recording) {
                        baseKeyListener.captureView.recording = false;
                        // The flag is cleared even when the camera is not recording. In that case
                        // the method returns without stopping, releasing the button or refreshing
                        // controls.
                        if (!baseKeyListener.captureView.camera.isRecording()) {
                            return;
                        }
                        InAppCaptureView.stopRecording(baseKeyListener.captureView);
                        baseKeyListener.captureView.shutterButton.setPressed(false);
                        baseKeyListener.captureView.refreshControls();
                        return;
                    }
                    return;
                case 5:
                    a.a("InAppCaptureView", "onZoomInKey not implemented");
                    return;
                case 6:
                    a.a("InAppCaptureView", "onZoomOutKey not implemented");
                    return;
                default:
                    return;
            }
        }
    }
}
