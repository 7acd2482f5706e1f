package com.bririnix.camera.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.optic.bj;
import com.facebook.optic.cm;
import com.facebook.optic.cl;
import com.facebook.optic.de_2;
import com.facebook.optic.dg;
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

  public abstract void queryFlashModes(ResultCallback<String> n);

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
  public abstract void requestCameraId(ResultCallback<String> n, ResultCallback<Void> text);

  public abstract void setEnabledState(boolean n);

  public abstract void takePhotoToFile(ResultCallback<dg> callback, File text);

  public abstract void takePhotoToPath(ResultCallback<dg> callback, String uri);

  /**
   * The implementation sets isCapturing at the call. It clears the flag when the photo or its
   * error is delivered.
   */
  public abstract void takePicture(PairResultCallback<byte[], PreviewCropper> callback);

  public abstract void setFacing(bj facing);

  public abstract void setCameraReadyCallback(CameraInitialisedListener listener);

  public abstract void setPreviewErrorListener(SizeSelector listener);

  public abstract void setPreviewStoppedListener(StateListener listener);

  public abstract void setPreviewFrameCallback(ActionListener n);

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
  public abstract void focusAt(float f2, float y);

  public abstract void lockOrientation();

  /**
   * Maps the x,y pairs in place through the inverse of the preview matrix.
   */
  public abstract void mapPointsToPreview(float[] points);

  public abstract void setDrawingEnabled(boolean b);

  public abstract void setMeteringArea(float f, float y);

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
}
