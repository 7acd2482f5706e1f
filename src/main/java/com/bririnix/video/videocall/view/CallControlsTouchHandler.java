/*
 * Handles taps on the buttons that CallControlsOverlay attaches, finding the hit button by
 * comparing the view with the overlay's fields. The video and mic toggles build a copy of the
 * current config with flags changed, store it on the CallStateManager, call the call controller
 * and re-render the overlay. Leave pauses and disconnects the call. If a presenter exists, it also
 * fills the call-ended screen with the elapsed call time and shows it. Nothing happens until the
 * overlay has set controls and its own controller.
 */
package com.bririnix.video.videocall.view;

import android.os.SystemClock;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.video.videocall.controller.VideoCallController;
import com.bririnix.video.videocall.model.VideoCallConfig;
import com.bririnix.video.videocall.model.VideoCallConfigBuilder;
import com.bririnix.video.videocall.presenter.CallPresenter;
import com.bririnix.video.videocall.presenter.CallStateManager;
import com.bririnix.video.videocall.presenter.CallViewBinder;
import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.util.time.TimeAgoFormatter;

public final class CallControlsTouchHandler implements DragCallbacks {
	/**
	 * Set by the CallControlsOverlay constructor; onTap does nothing while it is null.
	 */
	CallControlsOverlay controls;

	@Override
    public final boolean onTap(View view) {
        if (this.controls != null) {
            CallControlsOverlay callControlsOverlay = this.controls;
            if (callControlsOverlay.controller != null) {
                if (view == callControlsOverlay.videoToggle) {
                    CallStateManager callStateManager = callControlsOverlay.controller;
                    if (callStateManager.callConfig.cameraEnabled) {
                        VideoCallConfig callConfig = callStateManager.callConfig;
                        // The config is replaced by a rebuilt copy, not changed in place; the
                        // builder starts from the current values, so only cameraEnabled differs.
                        VideoCallConfigBuilder toBuilder = new VideoCallConfigBuilder(callConfig);
                        toBuilder.cameraEnabled = false;
                        callStateManager.callConfig = toBuilder.build();
                        callStateManager.controller.disableVideo();
                    } else {
                        VideoCallConfig callConfig = callStateManager.callConfig;
                        VideoCallConfigBuilder toBuilder = new VideoCallConfigBuilder(callConfig);
                        toBuilder.cameraEnabled = true;
                        callStateManager.callConfig = toBuilder.build();
                        callStateManager.controller.enableVideo();
                    }
                    // Re-rendering after the state change makes the toggle's activated state match
                    // the new config.
                    callStateManager.callView.render(callStateManager.callConfig);
                } else if (view == callControlsOverlay.audioToggle) {
                    CallStateManager callStateManager = callControlsOverlay.controller;
                    if (callStateManager.callConfig.micEnabled) {
                    	VideoCallConfig callConfig = callStateManager.callConfig;
                        VideoCallConfigBuilder toBuilder2 = new VideoCallConfigBuilder(callConfig);
                        toBuilder2.micEnabled = false;
                        // Turning the mic off also hides the control bars, and turning it on shows
                        // them again, because render reads controlsVisible.
                        toBuilder2.controlsVisible = false;
                        callStateManager.callConfig = toBuilder2.build();
                        // The local audio goes off and the call is muted (muteAudio does the opposite).
                        callStateManager.controller.muteVideo();
                    } else {
                    	VideoCallConfig callConfig = callStateManager.callConfig;
                        VideoCallConfigBuilder toBuilder3 = new VideoCallConfigBuilder(callConfig);
                        toBuilder3.micEnabled = true;
                        toBuilder3.controlsVisible = true;
                        callStateManager.callConfig = toBuilder3.build();
                        callStateManager.controller.muteAudio();
                    }
                    callStateManager.callView.render(callStateManager.callConfig);
                } else if (view == callControlsOverlay.cameraSwitchButton) {
                	// The camera switch goes straight to the call controller, with no config
                	// change or re-render.
                	callControlsOverlay.controller.controller.switchCamera();
                } else if (view == callControlsOverlay.leaveButton) {
                    CallStateManager callStateManager = callControlsOverlay.controller;
                    // pauseCall runs before disconnect(true), so the pause happens while the call
                    // is still connected.
                    callStateManager.pauseCall();
                    callStateManager.controller.disconnect(true);
                    if (callStateManager.presenter != null) {
                        CallPresenter callPresenter = callStateManager.presenter;
                        callPresenter.participants.showOverlay();
                        CallViewBinder callViewBinder2 = callPresenter.viewBinding;
                        VideoCallController controller = callPresenter.controller;
                        // Elapsed time comes from the monotonic elapsedRealtime clock, measured
                        // from the call state's start time.
                        long elapsedMillis = SystemClock.elapsedRealtime() - controller.callState.startTime;
                        // A call of one second or less gets an empty subtitle; 65000 ms, for
                        // example, is passed to the formatter.
                        String format = elapsedMillis > 1000L ? TimeAgoFormatter.formatDuration(elapsedMillis) : "";
                        CallEndedScreen callEndedScreen = callViewBinder2.viewHolder;
                        // The ended screen inflates lazily, so its title and subtitle views exist
                        // only after this call.
                        callEndedScreen.ensureInflated();
                        String videocall_left = callEndedScreen.titleView.getResources().getString(R.string.videocall_left);
                        callEndedScreen.titleView.setText(videocall_left);
                        callEndedScreen.subtitleView.setText(format);
                        callEndedScreen.subtitleView.setVisibility(View.VISIBLE);
                        AnimationBuilder.show(true, callEndedScreen.inflatedView);
                    }
                }
            }
        }
        // Always reports the tap as not consumed, whichever button was hit.
        return false;
    }

	@Override
	public final void onRelease(View view) {
	}
	
	/**
	 * Each call wraps the view in a new drag state whose listener is this handler, so taps on that
	 * view reach onTap.
	 */
	public final void attach(View view) {
        DragStateBuilder dragStateBuilder = new DragStateBuilder(view);
        dragStateBuilder.listener = this;
        dragStateBuilder.build();
    }
}
