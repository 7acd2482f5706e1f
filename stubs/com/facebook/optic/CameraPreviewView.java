package com.facebook.optic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Stand-in for the camera library's preview view (com.facebook.optic.CameraPreviewView), the
 * maker's own camera code that no registry serves. It is a plain TextureView: the camera behind it
 * (bq.A) is not available in this build, so opening, recording and camera queries report "Camera
 * not available" to their callbacks, and the view shows nothing.
 */
public class CameraPreviewView extends TextureView {
    /** The view opens and closes the camera itself. */
    public volatile boolean y;
    /** The facing to open first. */
    public volatile bj v = bj.BACK;
    /** The size chooser. */
    public volatile dd z;
    /** Whether the view draws the focus and touch feedback. */
    public volatile boolean w;
    /** Whether the view is resumed. */
    public volatile boolean x;
    /** The preview output, told of size and orientation changes. */
    public volatile de_2 c;
    /** Hears each preview frame. */
    public volatile Object q;
    /** The open request, the camera index and the preview session. */
    public volatile br a_3;
    public volatile int b;
    public volatile UUID h_3;
    private final Matrix previewMatrix = new Matrix();
    private boolean orientationLocked;
    private boolean faceDetection;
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

    /** Sets the focus mode of the open camera. */
    public static void a(String focusMode, cz callback) {
        failWithoutCamera("set_focus_mode", callback);
    }

    /** Sets the flash mode of the open camera. */
    public static void setFlashMode(String flashMode, cz callback) {
        failWithoutCamera("set_flash_mode", callback);
    }

    /** Whether the open camera can focus; no camera is open. */
    public static boolean d() {
        return bq.A.e();
    }

    /** The focus modes of the open camera: none without one. */
    public static void c(cz callback) {
        if (!bq.A.e()) {
            failWithoutCamera("get_focus_modes", callback);
            return;
        }
        callback.a(Collections.emptyList());
    }

    /** Turns continuous auto focus on or off for the next open. */
    public static void a(boolean enabled) {
        bq.A.n = !enabled;
    }

    /** Stops the camera. */
    public static void a(cz callback) {
        bq.A.a((a_2) callback);
    }

    /** Closes the camera. */
    public static void b(cz callback) {
        bq.A.a((a_2) callback);
    }

    /** Whether the open camera supports face detection. */
    public static void a(a_2 callback) {
        bq.A.b(callback);
    }

    private static void failWithoutCamera(String name, a_2 callback) {
        bq.A.a.a(new Callable<Object>() {
            @Override
            public Object call() {
                throw bq.notAvailable();
            }
        }, name, callback);
    }

    /** Maps the x,y pairs from view to preview coordinates, in place. */
    public void a(float[] points) {
        Matrix inverted = new Matrix();
        previewMatrix.invert(inverted);
        inverted.mapPoints(points);
    }

    /** Opens the camera with the view's request, output and index, when its surface is there. */
    public void a() {
        if (!isAvailable() || !x) {
            return;
        }
        bq.A.a(new by(this, new cz<bj>() {
            @Override
            public void a(bj facing) {
            }

            @Override
            public void a(Exception exception) {
                android.util.Log.w("Optic", "preview not started", exception);
            }
        }), a_3 != null ? a_3 : new br(getWidth(), getHeight(), bl.HIGH, bl.HIGH, z != null ? z : new cj(), v), c, b);
    }

    /** Pauses the preview. */
    public void b() {
        bq.A.a.a(new aq(bq.A), "pause");
    }

    /** Records a video to the path. */
    public void a(cz callback, String path) {
        failWithoutCamera("start_video_recording", callback);
    }

    /** Unlocks the orientation at the end of a recording. */
    public void c() {
        orientationLocked = false;
    }

    public void setMediaOrientationLocked(boolean locked) {
        orientationLocked = locked;
    }

    /** The flash mode of the open camera, null without one. */
    public String getFlashMode() {
        return null;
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

    public void setFaceDetectionEnabled(boolean enabled) {
        faceDetection = enabled;
        bq.A.setFaceDetectionEnabled(enabled);
    }

    /** The facing of the open camera, null while closed. */
    public bj getCameraFacing() {
        return bq.A.c();
    }

    /** The last preview frame: what the view shows. */
    public Bitmap getPreviewFrame() {
        return isAvailable() ? getBitmap() : null;
    }

    public int getCurrentZoomLevel() {
        return bq.A.v;
    }
}
