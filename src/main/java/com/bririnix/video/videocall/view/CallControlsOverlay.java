/*
 * Drives the in-call control bars from a VideoCallConfig and turns taps on the call surface into
 * call actions. The constructor routes the root view's touches to the gesture listener. It also
 * registers this overlay as that listener's callback and as the touch handler's overlay, and
 * attaches each control button to the touch handler. As a result, button taps reach
 * CallControlsTouchHandler, while taps elsewhere reach onSingleTap and onDoubleTap here.
 * applyState takes each new config and slides the top and bottom bars in or out, sets the toggles'
 * activated state, and shows or hides the optional controls.
 */
package com.bririnix.video.videocall.view;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.bririnix.video.videocall.model.VideoCallConfig;
import com.bririnix.video.videocall.presenter.CallStateManager;

/**
 * Encapsulates view hierarchy for the in-call controls.
 */
public final class CallControlsOverlay extends ScrollIgnoringGestureCallback {
	private final CallGestureListener gestureListener;
	private final CallControlsTouchHandler touchHandler;
	/**
	 * Assigned from outside after construction; while it is null, both tap callbacks do nothing
	 * but still return true.
	 */
	public CallStateManager controller;
	private final View extraControls;
	public final View leaveButton;
	public final View cameraSwitchButton;
	public final ImageView audioToggle;
	public final ImageView videoToggle;
	final View bottomBar;
	final View topBar;
	private final View secondaryControls;
	private final Interpolator interpolator;
    /**
     * Duration in milliseconds shared by every bar show and hide animation below.
     */
    private final int animationDuration = 300;

	public CallControlsOverlay(View rootView, View topBar, View leaveButton, View extraControls, View bottomBar,
			ImageView audioBtn, ImageView cameraBtn, View cameraSwitchBtn, View secondaryActionsContainer,
			CallGestureListener callGestureListener, CallControlsTouchHandler callControlsTouchHandler,
			Interpolator interpolator) {
		this.topBar = topBar;
		this.leaveButton = leaveButton;
		this.extraControls = extraControls;
		this.bottomBar = bottomBar;
		this.audioToggle = audioBtn;

		this.videoToggle = cameraBtn;
		this.cameraSwitchButton = cameraSwitchBtn;
		this.secondaryControls = secondaryActionsContainer;
		this.gestureListener = callGestureListener;
		this.touchHandler = callControlsTouchHandler;
		this.interpolator = interpolator;
		// Touches anywhere on the root view go to the gesture detector; the controls attached
		// below get their own touches through the touch handler.
		rootView.setOnTouchListener(this.gestureListener);
		// These back-references let the touch handler and gesture listener call into this overlay;
		// each skips its work while its reference is null.
		this.touchHandler.controls = this;
		this.gestureListener.callback = this;
		this.touchHandler.attach(this.leaveButton);
		this.touchHandler.attach(this.extraControls);
		this.touchHandler.attach(this.audioToggle);
		this.touchHandler.attach(this.videoToggle);
		this.touchHandler.attach(this.cameraSwitchButton);
		this.touchHandler.attach(this.secondaryControls);
	}

    /** Shows the config's state: applyState under the name the touch handler calls. */
    public final void render(VideoCallConfig config) {
        applyState(config);
    }

    public final void applyState(VideoCallConfig config) {
        if (config.controlsVisible) {
            // Only a bar that is GONE animates in: it starts fully transparent and shifted up by
            // its own measured height, then slides down to its resting position.
            if (topBar.getVisibility() == View.GONE) {
            	topBar.setVisibility(View.VISIBLE);
            	topBar.setAlpha(0.0f);
            	topBar.setTranslationY((float) (-topBar.getMeasuredHeight()));
            	topBar.animate().alpha(1.0f).translationY(0.0f).setDuration((long) this.animationDuration).
                    setInterpolator(this.interpolator).start();
            }

            if (bottomBar.getVisibility() == View.GONE) {
            	bottomBar.setVisibility(View.VISIBLE);
            	bottomBar.setAlpha(0.0f);
            	// The bottom bar starts shifted down by its height, so a 120 px bar starts at
            	// translationY 120 and slides up to 0.
            	bottomBar.setTranslationY((float) bottomBar.getMeasuredHeight());
            	bottomBar.animate().alpha(1.0f).translationY(0.0f).setDuration((long) this.animationDuration).
                    setInterpolator(this.interpolator).start();
            }
        } else {
            if (topBar.getVisibility() == View.VISIBLE) {
                // Resetting the translation and cancelling any running animation makes the hide
                // start from the resting position.
                topBar.setTranslationY(0.0f);
                topBar.animate().cancel();
                // Fades out while sliding up by the bar's height; the end action marks the bar
                // GONE, which lets a later visible config animate it back in.
                topBar.animate().alpha(0.0f).setDuration((long) this.animationDuration).setInterpolator(this.interpolator).
                    translationY((float) (-topBar.getMeasuredHeight())).
                    withEndAction(new HideTopBarRunnable(this)).start();
            }

            if (bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setTranslationY(0.0f);
                bottomBar.animate().cancel();
                bottomBar.animate().alpha(0.0f).translationY((float) bottomBar.getMeasuredHeight()).
                    setDuration((long) this.animationDuration).setInterpolator(this.interpolator).
                    withEndAction(new HideBottomBarRunnable(this)).start();
            }
        }

        // The activated state drives how the toggle looks, so activated means the camera is on.
        if (config.cameraEnabled) {
            this.videoToggle.setActivated(true);
        } else {
            this.videoToggle.setActivated(false);
        }

        if (config.micEnabled) {
            this.audioToggle.setActivated(true);
        } else {
            this.audioToggle.setActivated(false);
        }

        // This runs before the visibility update below, so the switch button spins only if it was
        // already showing; each switched config adds another -180 degrees.
        if (config.cameraSwitched && this.cameraSwitchButton.getVisibility() == View.VISIBLE) {
            this.cameraSwitchButton.animate().rotationBy(-180.0f).start();
        }

        if (config.cameraSwitchEnabled) {
            this.cameraSwitchButton.setVisibility(View.VISIBLE);
        } else {
            this.cameraSwitchButton.setVisibility(View.GONE);
        }

        // Secondary controls follow inCall, and the extra controls below follow minimizeEnabled.
        if (config.inCall) {
            this.secondaryControls.setVisibility(View.VISIBLE);
        } else {
            this.secondaryControls.setVisibility(View.GONE);
        }

        if (config.minimizeEnabled) {
            this.extraControls.setVisibility(View.VISIBLE);
        } else {
            this.extraControls.setVisibility(View.GONE);
        }
    }

    /**
     * When controls are not locked, a tap while they are visible calls pauseCall and otherwise
     * resumeCall, so repeated taps alternate between them; the tap is always reported as handled.
     */
    @Override
    public final boolean onSingleTap() {
        if (this.controller != null) {
            CallStateManager callController = this.controller;
            if (!callController.callConfig.controlsLocked) {
                if (callController.callConfig.controlsVisible) {
                    callController.pauseCall();
                } else {
                    callController.resumeCall();
                }
            }
        }
        return true;
    }

    /**
     * Switches the camera through the call controller unless the controls are locked; it is always
     * reported as handled.
     */
    @Override
    public final boolean onDoubleTap() {
        if (this.controller != null) {
            CallStateManager callController = this.controller;
            if (!callController.callConfig.controlsLocked) {
                callController.controller.switchCamera();
            }
        }
        return true;
    }
}
