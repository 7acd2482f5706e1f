/*
 * Implements CaptureController on top of one CameraPreviewView and the shared
 * CameraManager.instance. View work such as visibility, touch, bitmaps and listeners goes to the
 * preview view, while camera state and parameters are read from the manager. Close, release, photo
 * capture, stack logging and cancelling are handed to CameraExecutor. Results come back through
 * adapter classes that turn igoptic callbacks into ResultCallback or PairResultCallback calls. The
 * capturing flag is shared with PhotoCallbackAdapter, and every resume puts the stored
 * stateCallback back on the manager.
 */
package com.bririnix.camera.capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.igoptic.CallerStackTask;
import com.facebook.igoptic.CameraFacingRequest;
import com.facebook.igoptic.CameraManager;
import com.facebook.igoptic.CameraPreviewView;
import com.facebook.igoptic.CameraStateCallback;
import com.facebook.igoptic.CameraStateException;
import com.facebook.igoptic.CancelCaptureTask;
import com.facebook.igoptic.CloseCameraCallable;
import com.facebook.igoptic.PairCallback;
import com.facebook.igoptic.PhotoCaptureCallback;
import com.facebook.igoptic.ReleaseCameraCallable;
import com.facebook.igoptic.TakePhotoCallable;
import com.facebook.igoptic.TakePhotoResultCallback;
import com.facebook.igoptic.threading.CameraExecutor;
import com.facebook.optic.bj;
import com.facebook.optic.cm;
import com.facebook.optic.cl;
import com.facebook.optic.de_2;
import com.facebook.optic.dg;
import com.bririnix.android.R;
import com.dalnera.creation.capture.quickcapture.PreviewStartedListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.FutureTask;

public final class PreviewCaptureController extends CaptureController {
  /**
   * Null until setPreviewErrorListener runs; resume passes whatever it holds to
   * CameraManager.setStateCallback each time.
   */
  private CameraStateCallback stateCallback;
  private final CameraPreviewView previewView;
  /**
   * Found only by the View constructor. The CameraPreviewView constructor leaves it null, and
   * focusAt then draws no ring.
   */
  private IgCameraFocusView focusView;

  /**
   * Looks up both views by id inside view. A missing preview_view leaves previewView null, and
   * methods that use it then throw NullPointerException.
   */
  public PreviewCaptureController(View view) {
    previewView = view.findViewById(R.id.preview_view);
    focusView = view.findViewById(R.id.focus_view);
  }
  public PreviewCaptureController(CameraPreviewView pv) {
    this.previewView = pv;

  }

  @Override
  public final boolean supportsFocus() {
    return CameraPreviewView.isFocusSupported();
  }

  @Override
  public final int getZoomLevel() {
    return CameraManager.instance.getParameters(false).getZoom();
  }

  @Override
  public final void removeParameter(cm param) {
    // A null param is skipped rather than passed to the manager.
    if (param != null) {
      CameraManager.instance.removeListener(param);
    }
  }

  @Override
  public final void queryFlashModes(ResultCallback<String> callback) {
    CameraPreviewView.queryFlashMode(new StringResultCallback(this, callback));
  }

  @Override
  public final void close(ResultCallback<Void> callback) {
    CameraManager instance = CameraManager.instance;
    CloseCallbackAdapter adapter =
        new CloseCallbackAdapter(this, callback);
    // Closing runs on CameraExecutor and CloseCallbackAdapter forwards the outcome, so callback
    // must not be null.
    CameraExecutor.submit(new FutureTask(new CloseCameraCallable(instance)), adapter);
  }

  @Override
  public final void applyParameters(cm val) {
    // Inserts the listener at position 1 of the manager's list, whereas setFocusMode appends with
    // addListener.
    CameraManager.instance.addListenerAt(val, 1);
  }

  @Override
  public final void setAutoFocus(boolean focus) {
    CameraPreviewView.setAutoFocus(focus);
  }

  @Override
  public final void applyFocusMode(String mode, ResultCallback<Void> callback) {
    CameraPreviewView.setFocusMode(mode,
        new VoidCallbackAdapter(this, callback));
  }

  @Override
  public final void setPreviewSurfaceEnabled(boolean n) {
    // Calls stopPreview with false as the first argument; pause uses true, and only while the
    // camera is open and not paused.
    CameraPreviewView.stopPreview(false, previewView.getSurfaceTexture());
  }

  @Override
  public final void queryCameraFacing(ResultCallback<bj> callback) {
    CameraPreviewView previewView = this.previewView;
    FacingCallbackAdapter adapter =
        new FacingCallbackAdapter(this, callback);
    // FacingCallbackAdapter rebuilds the reported facing through bj.a before the caller sees it.
    CameraManager.instance.requestCameraFacing(new CameraFacingRequest(previewView, adapter));
  }

  @Override
  public final boolean isCameraOpen() {
    return CameraManager.instance.isOpen();
  }

  @Override
  public final int getCameraId() {
    return CameraManager.instance.cameraId;
  }

  @Override
  public final bj getCameraFacing() {
    bj cameraFacing = this.previewView.getCameraFacing();
    // Returns a bj rebuilt from the view's facing, or null when the view reports none;
    // switchCamera treats null the same as a back camera.
    return cameraFacing != null ? bj.a(cameraFacing.c) : null;
  }

  @Override
  public final int getCameraParam(int what) {
    return CameraManager.instance.getCameraParam(what);
  }

  @Override
  public final String getFlashMode() {
    return this.previewView.getFlashMode();
  }

  @Override
  public final void listSupportedFocusModes(
      ResultCallback<List<String>> callback) {
    ListCallbackAdapter adapter =
        new ListCallbackAdapter(this, callback);
    CameraPreviewView.querySupportedFocusModes(adapter);
  }

  @Override
  public final void requestCameraId(
      ResultCallback<String> idCallback,
      ResultCallback<Void> errorCallback) {
    StringCallbackAdapter idCallbackAdapter =
        new StringCallbackAdapter(this, idCallback);
    NullableVoidCallbackAdapter errorCallbackAdapter = new NullableVoidCallbackAdapter(this, errorCallback);
    // errorCallback may be null because NullableVoidCallbackAdapter checks it; idCallback must not
    // be null.
    CameraPreviewView.requestCameraId(idCallbackAdapter, errorCallbackAdapter);
  }

  @Override
  public final void setEnabledState(boolean n) {
    this.previewView.setEnabled(n);
  }

  @Override
  public final void takePhotoToFile(ResultCallback<dg> callback, File file) {
    PhotoInfoCallbackAdapter adapter =
        new PhotoInfoCallbackAdapter(this, callback);
    // The caller's callback gets a fresh dg copy from PhotoInfoCallbackAdapter, while
    // takePhotoToPath goes through PhotoResultCallback instead.
    CameraPreviewView.takePhoto(adapter, file.getAbsolutePath());
  }

  @Override
  public final void takePhotoToPath(ResultCallback<dg> callback, String path) {
    PhotoResultCallback photoCallbackAdapter = new PhotoResultCallback(this, callback);
    CameraPreviewView.takePhoto(photoCallbackAdapter, path);
  }

  /**
   * True from the start of takePicture until PhotoCallbackAdapter receives a success or an error;
   * isCapturing returns it.
   */
  boolean capturing;

  @Override
  public final void takePicture(PairResultCallback<byte[], PreviewCropper> callback) {
    // Set before the camera checks, so isCapturing is already true when the request is submitted.
    capturing = true;
    CameraPreviewView previewView = this.previewView;
    PhotoCallbackAdapter adapter =
        new PhotoCallbackAdapter(this, callback);
    CameraManager instance = CameraManager.instance;
    PairCallback photoCallback = new PhotoCaptureCallback(previewView, adapter);
    // There are three cases. An open camera that is not recording, or whose recording has already
    // stopped, submits TakePhotoCallable. An open camera recording with recordingStopped false
    // reports an error, and a closed camera reports an error. For example, recording=true with
    // recordingStopped=true still takes the photo, matching isRecording returning false.
    if (instance.isOpen()) {
      if (!instance.recording || instance.recordingStopped) {
        instance.takingPhoto = false;
        CameraExecutor.submit(new FutureTask(new TakePhotoCallable(instance)), new TakePhotoResultCallback(instance, photoCallback, SystemClock.elapsedRealtime()));
      } else {
        photoCallback.onError(new CameraStateException(instance, "Cannot take photo while recording"));
      }
    } else {
      photoCallback.onError(new CameraStateException(instance, "Busy taking photo"));
    }
  }

  @Override
  public final void setCameraReadyCallback(CameraInitialisedListener listener) {
    // The holder skips a null listener when notifying, so null is accepted here.
    previewView.setCameraInitialisedCallback(new CameraInitCallbackHolder(this, listener));
  }

  @Override
  public final void setPreviewErrorListener(SizeSelector listener) {
    stateCallback = new PreviewSizeSelector(this, listener);
    // Installed now and kept in stateCallback so that resume can install it again.
    CameraManager.setStateCallback(this.stateCallback);
  }

  @Override
  public final void setPreviewStoppedListener(StateListener listener) {
    // A null listener clears the view's listener instead of being wrapped, so
    // PreviewStoppedCallbackHolder never holds null from here.
    if (listener != null) {
      previewView.setOnPreviewStoppedListener(
          new PreviewStoppedCallbackHolder(this, listener));
    } else {
      previewView.setOnPreviewStoppedListener(null);
    }
  }

  @Override
  public final void setPreviewFrameCallback(ActionListener listener) {
    // Unlike the started and stopped listeners, this listener is wrapped even when it is null.
    previewView.previewFrameCallback = new PreviewFrameCallbackHolder(this, listener);
  }

  @Override
  public final void setPreviewStartedListener(
      PreviewStartedListener listener) {
    if (listener != null) {
      previewView.setOnPreviewStartedListener(new PreviewStartedCallbackHolder(this, listener));
    } else {
      previewView.setOnPreviewStartedListener(null);
    }
  }

  @Override
  public final void setFocusCallback(cl callback) {
    if (callback == null) {
      previewView.setFocusCallbackListener(null);
    } else {
      previewView.setFocusCallbackListener(new FocusCallbackAdapter(this, callback));
    }
  }

  @Override
  public final void setFocusMode(cm param) {
    CameraManager.instance.addListener(param);
  }

  @Override
  public final void setFacing(bj facing) {
    // Only records the facing the view should open with, as a copy rebuilt through bj.a; a null
    // facing throws NullPointerException.
    previewView.initialFacing = bj.a(facing.c);
  }

  @Override
  public final void setOrientationListener(de_2 listener) {
    previewView.orientationListener = listener;
  }

  @Override
  public final void logCallerStack() {
    CameraManager instance = CameraManager.instance;
    // The stack is captured here on the caller's thread; a trace taken inside the task would show
    // the executor's thread instead.
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    CameraExecutor.execute(new CallerStackTask(instance, stack));
  }

  @Override
  public final void cancelCapture() {
    CameraManager instance = CameraManager.instance;
    CameraExecutor.execute(new CancelCaptureTask(instance));
  }

  @Override
  public final void pause() {
    // resumed is cleared even when the camera is closed, so the view is marked as paused either
    // way.
    previewView.resumed = false;
    // stopPreview runs only for an open camera whose preview is not already paused, so repeated
    // pause calls do nothing more.
    if (CameraManager.instance.isOpen()) {
      if (!CameraManager.instance.isPaused()) {
        CameraPreviewView.stopPreview(true, previewView.getSurfaceTexture());
      }
    }
  }

  @Override
  public final void resume() {
    previewView.resumed = true;
    // CameraManager.setStateCallback is static, so this puts this controller's stored callback
    // back even if another was installed since.
    CameraManager.setStateCallback(stateCallback);
    // The preview starts only when the camera is paused or closed and the texture is available. An
    // open, running camera, or a texture not yet available, leaves things as they are.
    if (CameraManager.instance.isPaused() || !CameraManager.instance.isOpen()) {
      if (previewView.isAvailable()) {
        previewView.startPreview();
      }
    }
  }

  @Override
  public final void release(ResultCallback<Void> callback) {
    CameraManager instance = CameraManager.instance;
    PauseCallbackAdapter adapter =
        new PauseCallbackAdapter(this, callback);
    // Release runs on CameraExecutor and PauseCallbackAdapter forwards its outcome, so callback
    // must not be null.
    CameraExecutor.submit(new FutureTask(new ReleaseCameraCallable(instance)), adapter);
  }

  @Override
  public final void show() {
    previewView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hide() {
    previewView.setVisibility(View.GONE);
  }

  @Override
  public final boolean isAttached() {
    // Attached here means the preview view has a parent, as it does after attachTo.
    return previewView.getParent() != null;
  }

  @Override
  public final boolean isEnabled() {
    return previewView.isEnabled();
  }

  @Override
  public final boolean isPreviewAvailable() {
    return previewView.isAvailable();
  }

  @Override
  public final boolean isCapturing() {
    return capturing;
  }

  @Override
  public final int getPreviewWidth() {
    return previewView.getWidth();
  }

  @Override
  public final int getPreviewHeight() {
    return previewView.getHeight();
  }

  @Override
  public final Rect getPreviewRect() {
    return CameraManager.instance.getPreviewRect();
  }

  @Override
  public final Bitmap getPreviewFrame() {
    return previewView.getPreviewFrame();
  }

  @Override
  public final TextureView getTextureView() {
    return previewView;
  }

  @Override
  public final Bitmap captureBitmap(int width, int height) {
    return previewView.getBitmap(width, height);
  }

  @Override
  public final void focusAt(float x, float y) {
    // Draws the focus ring only; camera metering is set separately by setMeteringArea.
    if (focusView != null)
      focusView.startFocus(x, y);
  }

  @Override
  public final void mapPointsToPreview(float[] points) {
    CameraPreviewView previewView = this.previewView;
    Matrix inverted = new Matrix();
    // The inverse of previewMatrix maps view points back into preview space: if previewMatrix
    // scales by 2, the point (100, 50) becomes (50, 25). If the matrix cannot be inverted, invert
    // returns false, inverted stays the identity and the points are left unchanged.
    previewView.previewMatrix.invert(inverted);
    inverted.mapPoints(points);
  }

  @Override
  public final void lockOrientation() {
    previewView.setMediaOrientationLocked(true);
  }

  @Override
  public final void setMeteringArea(float x, float y) {
    CameraManager.instance.setMeteringArea(x, y);
  }

  @Override
  public final void setDrawingEnabled(boolean enabled) {
    previewView.drawingEnabled = enabled;
  }

  @Override
  public final void setTouchListener(View.OnTouchListener listener) {
    previewView.setOnTouchListener(listener);
  }

  @Override
  public final boolean post(Runnable runnable) {
    return previewView.post(runnable);
  }

  @Override
  public final void relayout() {
    previewView.requestLayout();
  }

  @Override
  public final void attachTo(ViewGroup view) {
    // Index 0 makes the preview the first child, so the parent draws it beneath its other
    // children.
    view.addView(previewView, 0);
  }

  @Override
  public final boolean hasMultipleCameras() {
    return CameraManager.hasMultipleCameras();
  }

  @Override
  public final boolean isRecording() {
    // Recording counts only until recordingStopped is set, the same test takePicture uses to allow
    // a photo.
    return CameraManager.instance.recording && !CameraManager.instance.recordingStopped;
  }

  @Override
  public final void startVideoRecording(String path, ResultCallback<dg> callback) {
    // The same PhotoResultCallback used by takePhotoToPath carries the dg to the caller.
    CameraPreviewView.startVideoRecording(new PhotoResultCallback(this, callback), path);
  }

  @Override
  public final void stopVideoRecording(ResultCallback<String> callback) {
    CameraPreviewView.stopVideoRecording(new StringCallbackAdapter(this, callback));
  }

  @Override
  public final void setFlashMode(String mode, ResultCallback<Void> callback) {
    // The callback must not be null, since VoidCallbackAdapter calls it unchecked; setPhotoMode
    // passes a FlashModeLogger.
    CameraPreviewView.setFlashMode(mode, new VoidCallbackAdapter(this, callback));
  }

  @Override
  public final void switchCamera(ResultCallback<bj> callback) {
    // The other facing becomes the one to open, and the camera is opened again with it.
    previewView.initialFacing = getCameraFacing() == bj.FRONT ? bj.BACK : bj.FRONT;
    // For example, a FRONT camera sets BACK, while BACK or a null facing sets FRONT; the callback
    // then gets the facing that the request reports.
    queryCameraFacing(callback);
  }

  @Override
  public final void loadSupportedFlashModes(ResultCallback<List<String>> callback) {
    try {
      // Any RuntimeException, whether from reading the parameters or from callback.onResult
      // itself, is sent to callback.onError instead of propagating.
      callback.onResult(CameraManager.instance.getParameters(false).getSupportedFlashModes());
    } catch (RuntimeException e) {
      callback.onError(e);
    }
  }
}
