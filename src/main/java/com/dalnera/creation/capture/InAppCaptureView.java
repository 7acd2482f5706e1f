package com.dalnera.creation.capture;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.camera.capture.CameraFactory;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.capture.PairResultCallback;
import com.bririnix.camera.capture.PreviewCropper;
import com.bririnix.camera.capture.ResultCallback;
import com.bririnix.tooltip.Tooltip;
import com.dalnera.common.events.EventBus;
import com.dalnera.creation.base.ui.mediatabbar.MediaTab;
import com.dalnera.creation.keys.KeyEvent;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionManager;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.Toasts;
import com.facebook.optic.bj;

import java.io.File;

/**
 * The camera of the creation flow's photo and video tabs: a preview with focus feedback, the
 * shutter (a photo, or video clips recorded while it is held) and the camera switch. The clips
 * and the media being made live in its {@link VideoCaptureController}; the finished photo or
 * video goes to its {@link CaptureListener}.
 */
public class InAppCaptureView extends FrameLayout implements CaptureView {
    public final Context context;
    public final CaptureController camera;
    public VideoCaptureController captureController;
    public CaptureFragment captureFragment;
    public CaptureListener listener;
    public NavigationDelegate navigationDelegate;
    public final PermissionManager permissionManager = new PermissionManager();
    public final FocusIndicator focusIndicator;
    public final View focusCursor;
    public final View shutterButton;
    public final View switchCameraButton;
    public final ResultCallback flashCallback = new RefreshCallback(this);
    private final KeyEventListener keyListener = new KeyEventListener(this);
    public Tooltip<?> tooltip;
    public MediaTab selectedTab = CaptureTab.photoTab;
    public int captureMode = CaptureMode.PHOTO;
    /** The clips that were there when the screen opened; a failed stop never removes those. */
    public int minimumClipCount;
    public boolean recording;
    public boolean busy;
    public boolean cameraError;
    public boolean cameraReady;
    /** A stop was asked for while the capture fragment waits to finish the video. */
    public boolean stopPending;
    /** Finish the video capture as soon as the running clip has stopped. */
    public boolean captureAfterStop;
    private bj initialFacing = bj.BACK;

    public InAppCaptureView(Context context) {
        this(context, null);
    }

    public InAppCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.camera = CameraFactory.createPreview(context);
        this.camera.attachTo(this);
        this.focusCursor = new FrameLayout(context);
        this.focusIndicator = new FocusIndicator(context);
        ((FrameLayout) this.focusCursor).addView(this.focusIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.focusCursor, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.shutterButton = new ImageView(context);
        this.shutterButton.setId(R.id.camera_shutter_button);
        this.shutterButton.setOnClickListener(new ShutterClickListener(this));
        addView(this.shutterButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        this.switchCameraButton = new ImageView(context);
        this.switchCameraButton.setContentDescription(getResources().getString(R.string.switch_front_camera));
        this.switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        addView(this.switchCameraButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        this.camera.setCameraReadyCallback(new CameraConnectionCallback(this));
        this.camera.setFocusCallback(new FocusStateListener(this));
        this.camera.setPreviewFrameCallback(new CameraEventCallback(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.instance.register(KeyEvent.class, this.keyListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.instance.unregister(KeyEvent.class, this.keyListener);
        super.onDetachedFromWindow();
    }

    /** The permissions the camera needs in the current mode: video also records sound. */
    public static String[] getRequiredPermissions(InAppCaptureView view) {
        return view.captureMode == CaptureMode.VIDEO
                ? new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}
                : new String[]{"android.permission.CAMERA"};
    }

    /** Opens the camera once its permission is held, or asks for it. */
    public static void openCamera(InAppCaptureView view) {
        view.cameraError = false;
        view.camera.setFacing(view.initialFacing);
        view.camera.show();
        view.camera.resume();
        view.refreshControls();
    }

    public static void showCameraError(InAppCaptureView view) {
        view.cameraReady = false;
        view.focusIndicator.setBackground(null);
        Toasts.showToastResId(view.context, R.string.camera_connection_error);
        view.refreshControls();
    }

    /** Brings the controls in line with the camera once it reports (opened, switched, flash set). */
    public static void refreshCameraUi(InAppCaptureView view) {
        view.cameraReady = view.camera.isCameraOpen();
        view.switchCameraButton.setVisibility(view.camera.hasMultipleCameras() && !view.recording ? View.VISIBLE : View.GONE);
        view.refreshControls();
    }

    /** The shutter in photo mode takes a picture; in video mode it finishes the capture. */
    public static void triggerCapture(InAppCaptureView view) {
        if (!view.isCameraReady() || view.busy) {
            return;
        }
        if (view.captureMode == CaptureMode.PHOTO) {
            view.busy = true;
            view.refreshControls();
            view.camera.takePicture(new PhotoTakenCallback(view));
        } else if (view.camera.isRecording()) {
            view.captureAfterStop = true;
            stopRecording(view);
        } else {
            view.completeCapture();
        }
    }

    /** Starts a new clip, written to a file of its own beside the media being made. */
    public static void startRecording(InAppCaptureView view) {
        VideoCaptureController controller = view.captureController;
        File dir = view.context.getExternalFilesDir(null);
        controller.filePath = new File(dir, "clip_" + System.nanoTime() + ".mp4").getAbsolutePath();
        controller.recordStartTime = SystemClock.elapsedRealtime();
        view.camera.startVideoRecording(controller.filePath, new VideoStartCallback(view));
    }

    public static void stopRecording(InAppCaptureView view) {
        view.camera.stopVideoRecording(new VideoStopCallback(view));
    }

    /** The reset of the camera ended: the view takes input again. */
    public static void access$2100(InAppCaptureView view) {
        view.busy = false;
        view.recording = false;
        view.refreshControls();
    }

    /** While a clip records the camera cannot be switched and the shutter shows it records. */
    public final void setRecordingMode(boolean recordingMode) {
        this.shutterButton.setSelected(recordingMode);
        this.switchCameraButton.setVisibility(!recordingMode && this.camera.hasMultipleCameras() ? View.VISIBLE : View.GONE);
    }

    /** Lets go of the shutter after a touch elsewhere on the screen took over. */
    public final void resetTouchState() {
        this.shutterButton.setPressed(false);
        if (this.recording) {
            this.recording = false;
            setRecordingMode(false);
        }
    }

    public final void refreshControls() {
        boolean ready = isCameraReady();
        this.shutterButton.setEnabled(ready && !this.busy);
        this.switchCameraButton.setEnabled(ready && !this.recording);
    }

    public final void setFlashMode(String flashMode) {
        this.camera.setFlashMode(flashMode, this.flashCallback);
    }

    /** The video is done: its clips are kept and the listener takes it on. */
    public final void completeCapture() {
        VideoCaptureController controller = this.captureController;
        if (controller == null || controller.clipStackManager.getClipCount() == 0) {
            return;
        }
        controller.clipStackManager.finished = true;
        if (this.listener != null) {
            this.listener.onVideoCaptured();
        }
    }

    @Override
    public final void resetCapture() {
        this.stopPending = false;
        this.captureAfterStop = false;
        if (this.camera.isRecording()) {
            this.busy = true;
            this.camera.stopVideoRecording(new CaptureResetCallback(this));
        } else {
            access$2100(this);
        }
    }

    @Override
    public final boolean isRecording() {
        return this.recording;
    }

    @Override
    public final boolean isCameraReady() {
        return this.cameraReady && !this.cameraError;
    }

    /** With clips recorded, back asks before they are thrown away. */
    @Override
    public final boolean onBackPressed() {
        if (this.captureController == null || this.captureController.clipStackManager.getClipCount() == 0) {
            return false;
        }
        new DialogBuilder(this.context)
                .setMessage(getResources().getQuantityString(R.plurals.discard_drafts_message, 1))
                .setPositiveButton(R.string.dialog_option_discard, new DiscardDialogClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .build().show();
        return true;
    }

    @Override
    public final boolean isFlashSupported() {
        return this.camera.getFlashMode() != null;
    }

    @Override
    public final bj getCameraFacing() {
        return this.camera.getCameraFacing();
    }

    @Override
    public final int getCaptureMode() {
        return this.captureMode;
    }

    @Override
    public final boolean isFrontCameraAvailable() {
        return this.camera.hasMultipleCameras();
    }

    @Override
    public final void pauseCamera() {
        this.camera.pause();
    }

    @Override
    public final void resumeCamera() {
        if (PermissionHelper.hasPermission(this.context, "android.permission.CAMERA")) {
            this.camera.resume();
        }
    }

    @Override
    public final void setFocusIndicatorOrientation(int orientation) {
        this.focusIndicator.setRotation(orientation);
    }

    @Override
    public final void setInitialCameraFacing(bj cameraFacing) {
        this.initialFacing = cameraFacing;
    }

    @Override
    public final void setListener(CaptureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setNavigationDelegate(NavigationDelegate navigationDelegate) {
        this.navigationDelegate = navigationDelegate;
    }

    /** The shutter fades in as the tab bar slides from the gallery onto a camera tab. */
    @Override
    public final void onSlide(float position, float minimumSwipeDistance) {
        float alpha = position - CaptureTab.galleryTab.position;
        this.shutterButton.setAlpha(Math.max(0.0f, Math.min(1.0f, alpha)));
    }

    @Override
    public final void onTabChanged(MediaTab oldTab, MediaTab newTab) {
        this.selectedTab = newTab;
        this.captureMode = newTab == CaptureTab.videoTab ? CaptureMode.VIDEO : CaptureMode.PHOTO;
        refreshControls();
    }

    /** A camera tab opens the camera (or asks for its permission); the gallery pauses it. */
    @Override
    public final void onTabSelected(MediaTab tab) {
        this.selectedTab = tab;
        if (tab == CaptureTab.galleryTab) {
            pauseCamera();
            return;
        }
        this.captureMode = tab == CaptureTab.videoTab ? CaptureMode.VIDEO : CaptureMode.PHOTO;
        if (PermissionHelper.hasPermissions(this.context, getRequiredPermissions(this))) {
            openCamera(this);
        } else if (PermissionHelper.hasPermission(this.context, "android.permission.CAMERA") && this.context instanceof Activity) {
            // Video also records sound: its permission is asked for, and the camera opens on the answer.
            PermissionHelper.requestPermissions((Activity) this.context, new CameraPermissionCallback(new CameraPermissionClickListener(this, (Activity) this.context)), getRequiredPermissions(this));
        } else if (this.context instanceof Activity) {
            new CameraPermissionClickListener(this, (Activity) this.context).onClick(this);
        }
    }

    /** The focus ring: shows the drawable of the focus state it is given. */
    public static final class FocusIndicator extends ImageView {
        public FocusIndicator(Context context) {
            super(context);
        }

        public final void setDrawable(int drawableResId) {
            setBackgroundResource(drawableResId);
        }
    }

    /** The shutter tapped: a photo, or the end of a video capture. */
    static final class ShutterClickListener implements View.OnClickListener {
        final InAppCaptureView view;

        ShutterClickListener(InAppCaptureView view) {
            this.view = view;
        }

        @Override
        public final void onClick(View v) {
            triggerCapture(this.view);
        }
    }

    /** Turns to the other camera; SwitchCameraCallback turns the button when it is done. */
    static final class SwitchCameraClickListener implements View.OnClickListener {
        final InAppCaptureView view;

        SwitchCameraClickListener(InAppCaptureView view) {
            this.view = view;
        }

        @Override
        public final void onClick(View v) {
            this.view.camera.switchCamera(new SwitchCameraCallback(this.view));
        }
    }

    /** The picture is taken: the listener saves it; the shutter is free again either way. */
    static final class PhotoTakenCallback implements PairResultCallback<byte[], PreviewCropper> {
        final InAppCaptureView view;

        PhotoTakenCallback(InAppCaptureView view) {
            this.view = view;
        }

        @Override
        public final void onError(Exception exception) {
            this.view.busy = false;
            this.view.refreshControls();
        }

        @Override
        public final void onResult(byte[] jpegData, PreviewCropper cropper) {
            this.view.busy = false;
            this.view.refreshControls();
            if (this.view.listener != null) {
                this.view.listener.onPhotoCaptured(jpegData, cropper);
            }
        }
    }
}
