package com.facebook.igoptic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.facebook.igoptic.threading.CameraExecutor;
import com.facebook.optic.bj;
import com.facebook.optic.cl;
import com.facebook.optic.de_2;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the older camera library's preview view (com.facebook.igoptic.CameraPreviewView), the
 * maker's own camera code that no registry serves. It is a plain TextureView: the camera behind it
 * (CameraManager.instance) is not available in this build, so camera queries and captures report
 * "Camera not available" to their callbacks, and the view shows nothing.
 */
public class CameraPreviewView extends TextureView {
    private static volatile boolean autoFocus = true;
    public volatile bj initialFacing = bj.BACK;
    public volatile de_2 orientationListener;
    public volatile Object previewFrameCallback;
    public volatile boolean resumed;
    public volatile boolean drawingEnabled;
    public final Matrix previewMatrix = new Matrix();
    private boolean orientationLocked;
    private cl focusListener;
    private Object previewStarted;
    private Object previewStopped;
    private Object cameraInitialised;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isFocusSupported() {
        return CameraManager.instance.isOpen();
    }

    /** Continuous auto focus for the next camera that opens. */
    public static void setAutoFocus(boolean enabled) {
        autoFocus = enabled;
    }

    public static void queryFlashMode(Callback callback) {
        failWithoutCamera(callback);
    }

    public static void setFocusMode(String mode, Callback callback) {
        failWithoutCamera(callback);
    }

    public static void querySupportedFocusModes(Callback callback) {
        failWithoutCamera(callback);
    }

    public static void requestCameraId(Callback idCallback, Callback doneCallback) {
        failWithoutCamera(idCallback);
        if (doneCallback != null) {
            failWithoutCamera(doneCallback);
        }
    }

    public static void takePhoto(Callback callback, String path) {
        failWithoutCamera(callback);
    }

    /** Records a video into path; no camera is open to record with. */
    public static void startVideoRecording(Callback callback, String path) {
        failWithoutCamera(callback);
    }

    /** Ends the recording and reports the file's path. */
    public static void stopVideoRecording(Callback callback) {
        failWithoutCamera(callback);
    }

    public static void setFlashMode(String mode, Callback callback) {
        failWithoutCamera(callback);
    }

    /** Stops the preview on the texture, pausing it when asked to. */
    public static void stopPreview(boolean pause, SurfaceTexture texture) {
        CameraManager.instance.a(false, texture);
    }

    private static void failWithoutCamera(Callback callback) {
        CameraExecutor.submit(new FutureTask<Object>(new Callable<Object>() {
            @Override
            public Object call() {
                CameraManager.instance.checkOpen();
                return null;
            }
        }), callback);
    }

    /** Opens the initial facing and starts the preview, when the surface is there. */
    public void startPreview() {
        if (!isAvailable()) {
            return;
        }
        CameraManager.instance.requestCameraFacing(new CameraFacingRequest(this, null));
    }

    public bj getCameraFacing() {
        return CameraManager.instance.facing;
    }

    public String getFlashMode() {
        return CameraManager.instance.isOpen() ? CameraManager.instance.getParameters(false).getFlashMode() : null;
    }

    public Bitmap getPreviewFrame() {
        return isAvailable() ? getBitmap() : null;
    }

    public void setMediaOrientationLocked(boolean locked) {
        orientationLocked = locked;
    }

    public void setFocusCallbackListener(cl listener) {
        focusListener = listener;
    }

    public void setOnPreviewStartedListener(Object listener) {
        previewStarted = listener;
    }

    public void setOnPreviewStoppedListener(Object listener) {
        previewStopped = listener;
    }

    public void setCameraInitialisedCallback(Object callback) {
        cameraInitialised = callback;
    }
}
