package com.facebook.igoptic;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.facebook.igoptic.threading.CameraExecutor;
import com.facebook.optic.bj;
import com.facebook.optic.bl;
import com.facebook.optic.cm;
import com.facebook.optic.de_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the older camera library's camera manager (com.facebook.igoptic.CameraManager), the
 * maker's own camera code that no registry serves. A camera device is not driven in this build:
 * every open reports "Camera not available", the camera stays closed, and queries that need an open
 * camera throw CameraStateException.
 */
public class CameraManager {
    public static final CameraManager instance = new CameraManager();
    private static volatile CameraStateCallback stateCallback;

    public volatile int cameraId = -1;
    public volatile bj facing;
    public volatile boolean recording;
    public volatile boolean recordingStopped;
    public volatile boolean takingPhoto;
    private volatile Camera camera;
    private volatile boolean paused;
    private volatile Callback sizeListener;
    private final List<cm> frameListeners = new CopyOnWriteArrayList<>();

    /** The size chooser used when a camera opens. */
    public static void setStateCallback(CameraStateCallback callback) {
        stateCallback = callback;
    }

    /** Whether the device has a front and a back camera. */
    public static boolean hasMultipleCameras() {
        return bj.FRONT.f && bj.BACK.f;
    }

    public boolean isOpen() {
        return camera != null;
    }

    public boolean isPaused() {
        return paused;
    }

    void checkOpen() {
        if (!isOpen()) {
            throw new CameraStateException(this, "Camera not available");
        }
    }

    /** The open camera's parameters. */
    public Camera.Parameters getParameters(boolean refresh) {
        checkOpen();
        return camera.getParameters();
    }

    public int getCameraParam(int key) {
        checkOpen();
        return 0;
    }

    /** The preview's rectangle, empty while closed. */
    public Rect getPreviewRect() {
        return new Rect();
    }

    public void setMeteringArea(float x, float y) {
        checkOpen();
    }

    public void addListener(cm listener) {
        frameListeners.add(listener);
    }

    public void addListenerAt(cm listener, int index) {
        frameListeners.add(Math.min(index, frameListeners.size()), listener);
    }

    public void removeListener(cm listener) {
        frameListeners.remove(listener);
    }

    /** Opens the view's initial facing. */
    public void requestCameraFacing(final CameraFacingRequest request) {
        open(request.view.initialFacing, request.callback);
    }

    /** Opens a camera that draws to the output. */
    public void a(de_2 output, bj facing, int orientation, int width, int height, bl previewQuality,
            bl pictureQuality, Callback callback) {
        open(facing, callback);
    }

    /** Hears the preview size of each open. */
    public void a(Callback listener) {
        sizeListener = listener;
    }

    /** Zooms the open camera. */
    public void b(int zoom) {
        checkOpen();
    }

    /** Starts (or, with false, stops) the preview on the texture. */
    public void a(boolean start, SurfaceTexture texture) {
        paused = !start;
    }

    private void open(bj facing, Callback callback) {
        this.facing = null;
        CameraExecutor.submit(new FutureTask<Object>(new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() {
                throw new CameraStateException(CameraManager.this, "Camera not available");
            }
        }), callback);
    }

    /** Closes the camera. */
    Object close() {
        Camera open = camera;
        camera = null;
        cameraId = -1;
        if (open != null) {
            open.release();
        }
        return null;
    }

    /** Cancels the photo or recording in progress. */
    void cancelCapture() {
        takingPhoto = false;
        recording = false;
    }
}
