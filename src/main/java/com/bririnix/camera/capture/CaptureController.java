package com.bririnix.camera.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.optic.bj;
import com.facebook.optic.cm;
import com.facebook.optic.cl;
import com.facebook.optic.de_2;
import com.facebook.optic.dg;
import com.dalnera.creation.capture.CameraCallbacks;
import com.dalnera.creation.capture.quickcapture.PreviewStartedListener;

import java.io.File;
import java.util.List;

/**
 * Camera operations the capture UI calls. PreviewCaptureController implements them over a shared
 * camera manager and one preview view. Calls that return data answer through callbacks, not return
 * values.
 */
public abstract class CaptureController {
  public abstract boolean supportsFocus();

  public abstract int getZoomLevel();

  public abstract void removeParameter(cm param);

  public abstract void queryFlashModes(ResultCallback<String> callback);

  public abstract void close(ResultCallback<Void> close);

  public abstract void applyParameters(cm val);

  public abstract void setAutoFocus(boolean focus);

  public abstract void applyFocusMode(String mode, ResultCallback<Void> callback);

  public abstract void setPreviewSurfaceEnabled(boolean n);

  public abstract void queryCameraFacing(ResultCallback<bj> callback);

  public abstract boolean isCameraOpen();

  public abstract int getCameraId();

  public abstract bj getCameraFacing();

  public abstract int getCameraParam(int what);

  public abstract String getFlashMode();

  public abstract void listSupportedFocusModes(ResultCallback<List<String>> callback);

  /**
   * The first callback receives the id string. The second may be null and only hears completion or
   * error.
   */
  public abstract void requestCameraId(ResultCallback<String> callback, ResultCallback<Void> restartCallback);

  public abstract void setEnabledState(boolean n);

  public abstract void takePhotoToFile(ResultCallback<dg> callback, File text);

  public abstract void takePhotoToPath(ResultCallback<dg> callback, String path);

  /**
   * The implementation sets isCapturing at the call. It clears the flag when the photo or its
   * error is delivered.
   */
  public abstract void takePicture(PairResultCallback<byte[], PreviewCropper> callback);

  public abstract void setFacing(bj facing);

  public abstract void setCameraReadyCallback(CameraInitialisedListener listener);

  public abstract void setPreviewErrorListener(SizeSelector listener);

  public abstract void setPreviewStoppedListener(StateListener listener);

  public abstract void setPreviewFrameCallback(ActionListener listener);

  public abstract void setPreviewStartedListener(
      PreviewStartedListener callback);

  public abstract void setFocusCallback(cl callback);

  public abstract void setFocusMode(cm param);

  public abstract void logCallerStack();

  public abstract void pause();

  public abstract void resume();

  public abstract void release(
      ResultCallback<Void> close);

  public abstract void show();

  public abstract void hide();

  public abstract boolean isAttached();

  public abstract boolean isEnabled();

  public abstract boolean isPreviewAvailable();

  public abstract boolean isCapturing();

  public abstract int getPreviewWidth();

  public abstract int getPreviewHeight();

  public abstract Rect getPreviewRect();

  public abstract Bitmap getPreviewFrame();

  public abstract TextureView getTextureView();

  public abstract Bitmap captureBitmap(int width, int height);

  public abstract boolean hasMultipleCameras();

  public abstract void setOrientationListener(de_2 listener);

  public abstract void cancelCapture();

  /**
   * The implementation only draws the focus indicator. Metering goes through setMeteringArea.
   */
  public abstract void focusAt(float x, float y);

  public abstract void lockOrientation();

  /**
   * Maps the x,y pairs in place through the inverse of the preview matrix.
   */
  public abstract void mapPointsToPreview(float[] points);

  public abstract void setDrawingEnabled(boolean enabled);

  public abstract void setMeteringArea(float x, float y);

  public abstract void setTouchListener(View.OnTouchListener listener);

  /**
   * Queues the runnable on the preview view's UI thread. Returns false if it could not be queued.
   */
  public abstract boolean post(Runnable runnable);

  public abstract void relayout();

  /**
   * The preview is inserted at index 0, below the group's existing children.
   */
  public abstract void attachTo(ViewGroup vg);

  /** Whether a video is being recorded. */
  public abstract boolean isRecording();

  /** Records a video into path; the callback gets its size (a dg) once recording has begun. */
  public abstract void startVideoRecording(String path, ResultCallback<dg> callback);

  /** Ends the recording; the callback gets the path of the recorded file. */
  public abstract void stopVideoRecording(ResultCallback<String> callback);

  /** Sets the flash mode of the open camera ("off", "on", "torch", ...). */
  public abstract void setFlashMode(String mode, ResultCallback<Void> callback);

  /** Opens the other camera (front or back); the callback gets the new facing. */
  public abstract void switchCamera(ResultCallback<bj> callback);

  /** Maps a focus point from view to preview coordinates, in place (as mapPointsToPreview). */
  public void transformFocusPoint(float[] points) {
    mapPointsToPreview(points);
  }

  /** Reports the flash modes that the open camera supports (an error while it is closed). */
  public abstract void loadSupportedFlashModes(ResultCallback<List<String>> callback);

  // The capture screen's names for the calls above, and the touch handling of its preview.

  private CameraCallbacks cameraCallbacks;
  private View.OnTouchListener previewTouchListener;
  private boolean touchEnabled;
  private boolean photoMode = true;
  private float touchDownX;
  private float touchDownY;

  /** Shows the preview and lets it take touches and the camera. */
  public void initialize() {
    show();
    setEnabledState(true);
    setTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return onPreviewTouch(view, event);
      }
    });
  }

  /**
   * While touches are enabled they go to the screen's listener; a tap that it does not take (one
   * that moved less than the gesture's smallest distance) focuses the camera there.
   */
  boolean onPreviewTouch(View view, MotionEvent event) {
    if (!touchEnabled) {
      return false;
    }
    boolean handled = previewTouchListener != null && previewTouchListener.onTouch(view, event);
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      touchDownX = event.getX();
      touchDownY = event.getY();
      return true;
    }
    if (!handled && event.getActionMasked() == MotionEvent.ACTION_UP && supportsFocus() && isCameraOpen()) {
      float slop = cameraCallbacks != null ? cameraCallbacks.minimumDistance : 0;
      if (Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY) <= Math.max(slop, 1)) {
        focusAt(event.getX(), event.getY());
        setMeteringArea(event.getX(), event.getY());
        return true;
      }
    }
    return handled;
  }

  /** The gesture distances of the capture screen (the tap slop is the smallest). */
  public void setCameraCallbacks(CameraCallbacks callbacks) {
    this.cameraCallbacks = callbacks;
  }

  public void setPreviewTouchListener(View.OnTouchListener listener) {
    this.previewTouchListener = listener;
  }

  public void setTouchEnabled(boolean enabled) {
    this.touchEnabled = enabled;
  }

  /** The effect renderer draws the camera's frames (the output the preview hands them to). */
  public void setRenderer(de_2 renderer) {
    setOrientationListener(renderer);
  }

  public void setDirectPreviewEnabled(boolean enabled) {
    setPreviewSurfaceEnabled(enabled);
  }

  /** Hears that the camera failed to open for the preview. */
  public interface ErrorListener {
    void onCameraError(Exception error);
  }

  private ErrorListener errorListener;

  public void setErrorListener(ErrorListener listener) {
    this.errorListener = listener;
  }

  /** Told when the camera has opened; a failure also goes to the error listener. */
  public void setOpenListener(final CameraInitialisedListener listener) {
    setCameraReadyCallback(new CameraInitialisedListener() {
      @Override
      public void onInitialised() {
        listener.onInitialised();
      }

      @Override
      public void onError(Exception e) {
        listener.onError(e);
        if (errorListener != null) {
          errorListener.onCameraError(e);
        }
      }
    });
  }

  /** Told when the preview stops (after a photo, or when paused); null clears it. */
  public void setStateListener(StateListener listener) {
    setPreviewStoppedListener(listener);
  }

  public void addPreviewCallback(cm callback) {
    applyParameters(callback);
  }

  public void removePreviewCallback(cm callback) {
    removeParameter(callback);
  }

  public boolean isOpen() {
    return isCameraOpen();
  }

  public boolean isRecordingVideo() {
    return isRecording();
  }

  public void startPreview() {
    resume();
  }

  public void resumePreview() {
    resume();
  }

  public void stopPreview() {
    pause();
  }

  /** An active camera previews; an inactive one is paused. */
  public void setActive(boolean active) {
    if (active) {
      resume();
    } else {
      pause();
    }
  }

  public void setCameraFacing(bj facing) {
    setFacing(facing);
  }

  public boolean canSwitchFacing() {
    return hasMultipleCameras() && !isRecording();
  }

  /** Whether the device has a camera that faces the user. */
  public boolean hasFrontCamera() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        return true;
      }
    }
    return false;
  }

  /**
   * Photos and videos use the flash differently: a flash that is on for photos is a torch while a
   * video records.
   */
  public void setPhotoMode(boolean photo) {
    if (photo == photoMode) {
      return;
    }
    photoMode = photo;
    String flash = getFlashMode();
    if (!photo && "on".equals(flash)) {
      setFlashMode("torch", new FlashModeLogger());
    } else if (photo && "torch".equals(flash)) {
      setFlashMode("on", new FlashModeLogger());
    }
  }

  /** Records a video into file; the callback gets its size once recording has begun. */
  public void startVideoRecording(ResultCallback<dg> callback, File file) {
    startVideoRecording(file.getAbsolutePath(), callback);
  }

  /** Logs a flash change that nobody waits for. */
  static final class FlashModeLogger implements ResultCallback<Void> {
    @Override
    public void onResult(Void result) {
    }

    @Override
    public void onError(Exception error) {
      android.util.Log.w("CaptureController", "flash mode not changed", error);
    }
  }
}
