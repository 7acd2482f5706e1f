/*
 * Adapts a CameraPreviewView and the shared Optic camera bq.A to the CaptureController calls.
 * View-level calls such as show, pause or mapPointsToPreview go to the preview view. Capture,
 * recording, zoom and parameter calls build Optic task objects and submit them to the camera queue
 * optic.a, each with a task name and usually a completion callback. Results come back through
 * small cz subclasses that unwrap the Optic value and forward it to the caller's ResultCallback.
 * getOpticCamera is the way to bq.A that first applies experiment settings and registers the state
 * and analytics listeners, once per controller.
 */
package com.bririnix.camera.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.optic.CameraPreviewView;
import com.facebook.optic.a_2;
import com.facebook.optic.b.h;
import com.facebook.optic.bq;
import com.facebook.optic.by;
import com.facebook.optic.bz;
import com.facebook.optic.cl;
import com.facebook.optic.cm;
import com.facebook.optic.cr;
import com.facebook.optic.cz;
import com.facebook.optic.dd;
import com.facebook.optic.de_2;
import com.facebook.optic.dg;
import com.bririnix.android.R;
import com.dalnera.creation.capture.quickcapture.PreviewStartedListener;
import com.dalnera.experiments.AccessExperiments;

import java.io.File;
import java.util.List;
import android.hardware.Camera;
import java.util.concurrent.Callable;

public class CameraPreviewController extends CaptureController {
  /**
   * Log and soft-report tag, also used by FaceDetectionSupportCallback.
   */
  public static final String TAG = CameraPreviewController.class.getSimpleName();
  public final CameraPreviewView previewView;
  /**
   * Only the View constructor sets this; otherwise it stays null and focusAt does nothing.
   */
  private IgCameraFocusView focusView;
  /**
   * True once getOpticCamera's setup has finished; volatile so the unlocked check sees it from any
   * thread.
   */
  private volatile boolean initialized;
  /**
   * Guarded by this; true from the start of the first setup, so calls made during that setup
   * return at once.
   */
  private boolean initializing;

  public CameraPreviewController(View view) {
     // The layout must contain a CameraPreviewView with this id, or the next line fails on a null
     // view.
     this.previewView = (CameraPreviewView) view.findViewById(R.id.preview_view);
     this.previewView.y = true;
    this.focusView = (IgCameraFocusView) view.findViewById(R.id.focus_view);
  }

  /**
   * For a preview view built elsewhere; focusView stays null here.
   */
  public CameraPreviewController(CameraPreviewView previewView) {
    this.previewView = previewView;
    this.previewView.y = true;
  }

  @Override
  public final void applyFocusMode(String focusMode, ResultCallback<Void> callback) {
    // NullResultCallback drops Optic's value and reports null, or the error, to callback.
    CameraPreviewView.a(focusMode, new NullResultCallback(this, callback));
  }

  @Override
  public final boolean supportsFocus() {
    return CameraPreviewView.d();
  }

  @Override
  public final void removeParameter(cm parameter) {
    // A null parameter is ignored instead of being passed to Optic.
    if (parameter == null) {
      return;
    }
    getOpticCamera().b(parameter);
  }

  @Override
  public final void listSupportedFocusModes(ResultCallback<List<String>> callback) {
    CameraPreviewView.c(new ListResultCallback(this, callback));
  }

  @Override
  public final boolean isEnabled() {
    return previewView.isEnabled();
  }

  @Override
  public final void logCallerStack() {
    bq optic = getOpticCamera();
    // b_3.a holds the android Camera; when it is null, no task is queued.
    boolean hasQueue = optic.b_3.a != null;
    if (!hasQueue) {
      return;
    }
     // Queues Optic's ap task under the name start_preview, with no completion callback.
     com.facebook.optic.ap startPreviewTask = new com.facebook.optic.ap(optic);
    optic.a.a(startPreviewTask, "start_preview");
  }

  @Override
  public final void lockOrientation() {
    previewView.setMediaOrientationLocked(true);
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
  public final void setFacing(com.facebook.optic.bj cameraPosition) {
    previewView.v = com.facebook.optic.bj.a(cameraPosition.c);
  }

  @Override
  public final void setPreviewSurfaceEnabled(boolean enabled) {
    bq optic = getOpticCamera();
    optic.a(previewView.h_3, previewView.getSurfaceTexture());
  }

  @Override
  public final void setEnabledState(boolean enabled) {
    previewView.setEnabled(enabled);
  }

  @Override
  public final void setPreviewErrorListener(SizeSelector sizeSelector) {
    // Only a dd is taken up as the view's z config; any other SizeSelector, or null, leaves z as
    // it was.
    if (sizeSelector instanceof dd) {
      dd config = (dd) sizeSelector;
      previewView.z = config;
    }
  }

  @Override
  public final void setDrawingEnabled(boolean enabled) {
    previewView.w = enabled;
  }

  @Override
  public final String getFlashMode() {
    return previewView.getFlashMode();
  }

  // Applies the experiment-controlled Optic settings once, then hands out the shared instance.
  public final bq getOpticCamera() {
    // Fast path without locking once setup has finished.
    if (initialized) {
      return bq.A;
    }

    synchronized (this) {
      // A thread that waited on the lock finds initialized set; the setup thread's own nested
      // calls return through initializing, since Java monitors are reentrant.
      if (initialized || initializing) {
        return bq.A;
      }

      initializing = true;
      // Each experiment value is read once, here; later changes to an experiment are not passed to
      // Optic by this method.
      int opticHandlerThreadPriority = AccessExperiments.opticHandlerThreadPriority.get().intValue();
      getOpticCamera().a(opticHandlerThreadPriority);
      int opticCameraHandlerThreadPriority = AccessExperiments.opticCameraHandlerThreadPriority.get().intValue();
      getOpticCamera().b(opticCameraHandlerThreadPriority);
      // y and x are only ever set to true here, and only when the matching experiment disables the
      // recording hint or video stabilisation.
      if (AccessExperiments.opticRecordingHintDisabled.get().booleanValue()) {
        getOpticCamera().y = true;
      }

      if (AccessExperiments.opticVideoStabilisationDisabled.get().booleanValue()) {
        getOpticCamera().x = true;
      }

      // initCamera calls getOpticCamera again, which returns immediately because initializing is
      // already true.
      initCamera();
      // Set last, so the fast path opens only after the listeners are registered.
      initialized = true;
    }
    return bq.A;
  }

  @Override
  public final void setFocusMode(cm parameter) {
    getOpticCamera().a(parameter);
  }

  @Override
  public final void applyParameters(cm parameters) {
    getOpticCamera().a(parameters, 1);
  }

  @Override
  public final boolean isCapturing() {
    // m is the flag takePicture sets before submitting a photo task.
    return getOpticCamera().m.get();
  }

  @Override
  public final Rect getPreviewRect() {
    bq optic = getOpticCamera();
    return optic.g();
  }

  @Override
  public final boolean isCameraOpen() {
    bq optic = getOpticCamera();
    return optic.e();
  }

  @Override
  public final void cancelCapture() {
    // No completion callback is given, so the caller is not told the outcome.
    getOpticCamera().a((a_2) null);
  }

  @Override
  public final void setTouchListener(View.OnTouchListener listener) {
    previewView.setOnTouchListener(listener);
  }

  /**
   * Registers CameraFactory.stateListener, then the analytics listener, through bq's static a();
   * during setup the getOpticCamera calls return at once, otherwise they run the setup first.
   */
  public final void initCamera() {
    getOpticCamera();
    bq.a(CameraFactory.stateListener);

    getOpticCamera();
    bq.a(CameraListenerHolder.analyticsListener);
  }

  @Override
  public final void mapPointsToPreview(float[] points) {
    previewView.a(points);
  }

  @Override
  public final void setAutoFocus(boolean enabled) {
    CameraPreviewView.a(enabled);
  }

  @Override
  public final void setOrientationListener(de_2 listener) {
    previewView.c = listener;
  }

  @Override
  public final void setFocusCallback(cl callback) {
    // A null callback removes the view's focus listener instead of wrapping null in an adapter.
    if (callback == null) {
      previewView.setFocusCallbackListener(null);
      return;
    }

    CameraPreviewFocusAdapter adapter = new CameraPreviewFocusAdapter(this, callback);
    previewView.setFocusCallbackListener(adapter);
  }

  @Override
  public final int getCameraParam(int key) {
     bq optic = getOpticCamera();
    return optic.c(key);
  }

  @Override
  public final void pause() {
    // x is cleared before the view's b() runs; resume sets it back to true.
    previewView.x = false;
    previewView.b();
  }

  @Override
  public final void setPreviewStartedListener(PreviewStartedListener listener) {
    // Null clears the view's listener rather than wrapping null in a PreviewStartedAdapter.
    if (listener != null) {
      PreviewStartedAdapter adapter = new PreviewStartedAdapter(this, listener);
      previewView.setOnPreviewStartedListener(adapter);
    } else {
      previewView.setOnPreviewStartedListener(null);
    }
  }

  @Override
  public final void setPreviewStoppedListener(StateListener listener) {
    // Null clears the view's listener rather than wrapping null in a PreviewStoppedAdapter.
    if (listener != null) {
      PreviewStoppedAdapter adapter = new PreviewStoppedAdapter(this, listener);
      previewView.setOnPreviewStoppedListener(adapter);
    } else {
      previewView.setOnPreviewStoppedListener(null);
    }
  }


  @Override
  public final int getPreviewHeight() {
    return previewView.getHeight();
  }

  @Override
  public final void resume() {
    // x is set back to true first, even when the method returns early below.
    previewView.x = true;
    CameraPreviewView view = previewView;
    // When bq.A's i flag is set and the view holds a request (a_3), Optic's ar task is queued as
    // resume without a callback; otherwise the view's a() runs, but only once the TextureView's
    // surface is available.
    if (bq.A.i != false && view.a_3 != null) {
       bq optic = bq.A;
       com.facebook.optic.ar resumeTask = new com.facebook.optic.ar(optic);
      optic.a.a((Callable) resumeTask, "resume", (a_2) null);
    } else {
      boolean isAvailable = view.isAvailable();
      if (!isAvailable) {
        return;
      }

      view.a();
    }
  }

  @Override
  public final void setPreviewFrameCallback(ActionListener listener) {
    // Replaces any earlier frame listener; the adapter only carries listener.
    previewView.q = new PreviewStateAdapter(this, listener);
  }

  @Override
  public final void queryCameraFacing(ResultCallback<com.facebook.optic.bj> callback) {
    CameraPreviewView view = previewView;
    OpenCameraCallback openCallback = new OpenCameraCallback(this, callback);
    // Opens the camera: h.a() is given the openCamera call with the view, cr records the start
    // time, and bq.A.a starts the open with the view's request a_3 and its c and b fields.
    h.a().a("openCamera", view);
    // elapsedRealtime counts milliseconds since boot and does not jump with wall-clock changes.
    cr.a().d = SystemClock.elapsedRealtime();
    // by wraps the view and OpenCameraCallback, which on success updates face detection and
    // reports the facing.
    bq.A.a(new by(view, openCallback), view.a_3, view.c, view.b);
  }

  @Override
  public final void requestCameraId(ResultCallback<String> callback, ResultCallback<Void> restartCallback) {
    CameraPreviewView view = previewView;
    // Stops the recording and restarts the preview: the result reaches VideoPathCallback, which
    // reports the recorded file's path.
    cz<dg> stopCallback = new VideoPathCallback(this, callback);
    NullableVoidCallback restartedCallback = new NullableVoidCallback(this, restartCallback);
    // The view's c() runs before the recording check, so it happens even when nothing is
    // recording.
    view.c();
    bq optic = bq.A;
    // Without a recording (o false) the caller fails at once with "Not recording video" and
    // nothing is queued; otherwise the ai task is queued and ak receives both stopCallback and the
    // aj task built with restartedCallback.
    if (!optic.o) {
      stopCallback.a(new RuntimeException("Not recording video"));
    } else {
      com.facebook.optic.ai stopTask = new com.facebook.optic.ai(optic);
      com.facebook.optic.aj restartTask = new com.facebook.optic.aj(optic, restartedCallback);
      optic.a.a(stopTask, "stop_video_recording_and_restart_preview", new com.facebook.optic.ak(optic, stopCallback, restartTask));
    }
  }

  @Override
  public final void takePhotoToFile(ResultCallback<dg> callback, File file) {
    // Passes the file's absolute path to the same view call that takePhotoToPath and
    // startVideoRecording use; VideoRecordingCallback hands on a new dg built from the result.
    previewView.a(new VideoRecordingCallback(this, callback), file.getAbsolutePath());
  }

  @Override
  public final void takePhotoToPath(ResultCallback<dg> callback, String path) {
    // Same view call and same RecordingResultCallback as startVideoRecording.
    previewView.a(new RecordingResultCallback(this, callback), path);
  }

  /**
   * The face detection check is queued only while Optic's e() holds, the same value isCameraOpen
   * reports; FaceDetectionSupportCallback then sets face detection on the view.
   */
  static void updateFaceDetection(CameraPreviewController controller) {
    if (controller.getOpticCamera().e()) {
      CameraPreviewView.a((a_2) new FaceDetectionSupportCallback(controller));
    }
  }

  @Override
  public final void takePicture(PairResultCallback<byte[], PreviewCropper> callback) {
    CameraPreviewView view = previewView;
    PhotoCallbackHolder holder = new PhotoCallbackHolder(this, callback);
    bq optic = bq.A;
    bz photoCallback = new bz(view, holder);
    // The checks run in order, and each failure goes to photoCallback without queuing anything:
    // d() false gives "Cannot take a photo", a capture in progress (m) gives "Busy taking photo",
    // and recording (o) without j_3 gives the recording error. For example, two quick takePicture
    // calls: the second finds m true and fails as busy.
    if (!optic.d()) {
      photoCallback.a(new com.facebook.optic.bk(optic, "Cannot take a photo"));
    } else if (optic.m.get()) {
      photoCallback.a(new com.facebook.optic.bi(optic, "Busy taking photo"));
    } else if (optic.o && !optic.j_3) {
      photoCallback.a(new com.facebook.optic.bi(optic, "Cannot take a photo while recording video"));
    } else {
      cr.a().c = SystemClock.elapsedRealtime();
      // m is set before the task is submitted, so a second takePicture, or isCapturing, sees the
      // capture at once.
      optic.m.set(true);
      optic.n = false;
      com.facebook.optic.x photoTask = new com.facebook.optic.x(optic, photoCallback);
      // Both the x task and its aa completion receive photoCallback.
      optic.a.a(photoTask, "take_photo", new com.facebook.optic.aa(optic, photoCallback));
    }
  }

  @Override
  public final void queryFlashModes(ResultCallback<String> callback) {
    CameraPreviewView view = previewView;
    // Stops the recording without restarting the preview; StopVideoPathCallback reports the path
    // (dg.c) of the finished file.
    cz<dg> stopCallback = new StopVideoPathCallback(this, callback);
    // As in requestCameraId, c() runs first and a missing recording fails at once with "Not
    // recording video".
    view.c();
    bq optic = bq.A;
    if (!optic.o) {
      stopCallback.a(new RuntimeException("Not recording video"));
    } else {
      com.facebook.optic.ag stopTask = new com.facebook.optic.ag(optic);
      // The ag task is queued, and ah passes its outcome on to stopCallback.
      optic.a.a(stopTask, "stop_video_recording", new com.facebook.optic.ah(optic, stopCallback));
    }
  }

  @Override
  public final void release(ResultCallback<Void> callback) {
    // VoidResultCallbackA forwards the view's Void result, which can only be null, or the error,
    // to callback.
    CameraPreviewView.a(new VoidResultCallbackA(this, callback));
  }

  @Override
  public final void close(ResultCallback<Void> callback) {
    VoidResultCallbackB voidCallback = new VoidResultCallbackB(this, callback);
    CameraPreviewView.b(voidCallback);
  }

  @Override
  public final void setCameraReadyCallback(CameraInitialisedListener callback) {
    // The notifier runs updateFaceDetection before telling callback, and allows a null callback.
    CameraReadyNotifier notifier = new CameraReadyNotifier(this, callback);
    previewView.setCameraInitialisedCallback(notifier);
  }

  @Override
  public final TextureView getTextureView() {
    CameraPreviewView view = previewView;
    return view;
  }

  @Override
  public final boolean isPreviewAvailable() {
    boolean isAvailable = previewView.isAvailable();
    return isAvailable;
  }

  @Override
  public final void attachTo(ViewGroup container) {
    CameraPreviewView view = previewView;
    // Index 0 puts the preview beneath the container's other children, which are drawn after it.
    container.addView(view, 0);
  }

  @Override
  public final int getCameraId() {
    bq optic = getOpticCamera();
    return optic.c;
  }

  @Override
  public final int getPreviewWidth() {
    return previewView.getWidth();
  }

  @Override
  public final void focusAt(float x, float y) {
    // Without a focus view, as after the CameraPreviewView constructor, this does nothing.
    if (focusView != null) {
      focusView.startFocus(x, y);
    }
  }

  @Override
  public final Bitmap getPreviewFrame() {
    return previewView.getPreviewFrame();
  }

  @Override
  public final Bitmap captureBitmap(int width, int height) {
     return previewView.getBitmap(width, height);
  }

  @Override
  public final boolean post(Runnable action) {
    boolean posted = previewView.post(action);
    return posted;
  }

  @Override
  public final void setMeteringArea(float x, float y) {
    bq optic = getOpticCamera();
    // Does nothing unless Optic's d() holds; otherwise queues the aw task with x and y under the
    // name zoom_to_percent, with ay as its completion.
    boolean zoomSupported = optic.d();
    if (!zoomSupported) {
      return;
    }

     com.facebook.optic.aw zoomTask = new com.facebook.optic.aw(optic, x, y);
    optic.a.a(zoomTask, "zoom_to_percent", new com.facebook.optic.ay(optic));
  }

  @Override
  public final int getZoomLevel() {
    return previewView.getCurrentZoomLevel();
  }

  @Override
  public final boolean hasMultipleCameras() {
     com.facebook.optic.bj FRONT = com.facebook.optic.bj.FRONT;
    // Reads the f flag of the FRONT constant, the same check as
    // OpticCameraController.hasMultipleCameras.
    return FRONT.f;
  }

  @Override
  public final com.facebook.optic.bj getCameraFacing() {
     com.facebook.optic.bj position = previewView.getCameraFacing();
    // A null facing stays null; otherwise the bj that bj.a returns for its c value is given back.
    return (position == null) ? null :  com.facebook.optic.bj.a(position.c);
  }

  @Override
  public final boolean isAttached() {
    ViewParent parent = previewView.getParent();
    return (parent != null);
  }

  @Override
  public final void relayout() {
    previewView.requestLayout();
  }

  @Override
  public final boolean isRecording() {
    return bq.A.o;
  }

  @Override
  public final void startVideoRecording(String path, ResultCallback<dg> callback) {
    previewView.a(new RecordingResultCallback(this, callback), path);
  }

  @Override
  public final void stopVideoRecording(ResultCallback<String> callback) {
    // queryFlashModes is the call that stops the recording and reports the file's path.
    queryFlashModes(callback);
  }

  @Override
  public final void setFlashMode(String mode, ResultCallback<Void> callback) {
    CameraPreviewView.setFlashMode(mode, new NullResultCallback(this, callback));
  }

  @Override
  public final void switchCamera(ResultCallback<com.facebook.optic.bj> callback) {
    CameraPreviewView view = previewView;
    // Any facing other than FRONT, null included, switches to FRONT; FRONT switches to BACK.
    com.facebook.optic.bj next = view.getCameraFacing() == com.facebook.optic.bj.FRONT ? com.facebook.optic.bj.BACK : com.facebook.optic.bj.FRONT;
    view.v = next;
    com.facebook.optic.br request = view.a_3;
    // The request is rebuilt with the same a to e values and the new facing; without a request,
    // only v changes.
    if (request != null) {
      view.a_3 = new com.facebook.optic.br(request.a, request.b, request.c, request.d, request.e, next);
    }
    // Opens the camera again with the view's request and reports the facing.
    queryCameraFacing(callback);
  }

  @Override
  public final void loadSupportedFlashModes(ResultCallback<List<String>> callback) {
    // Reads the modes straight from the android Camera in b_3.a, on the calling thread.
    Camera camera = getOpticCamera().b_3.a;
    if (camera == null) {
      callback.onError(new IllegalStateException("Camera not available"));
      return;
    }
    try {
      // getSupportedFlashModes returns null when the camera has no flash modes, so onResult can
      // receive null.
      callback.onResult(camera.getParameters().getSupportedFlashModes());
    } catch (RuntimeException e) {
      // A RuntimeException from getParameters goes to onError, just as a missing camera does.
      callback.onError(e);
    }
  }

  /**
   * Starts as a default cj and stays the same object; applyConfig assigns this object itself to
   * the view's z.
   */
  private final com.facebook.optic.cj config = new com.facebook.optic.cj();

  /** The size limits and capture settings of the optic camera; applyConfig hands them to the preview. */
  public final com.facebook.optic.cj getConfig() {
    return config;
  }

  /** The preview chooses its preview and picture sizes (and capture settings) by getConfig() from now on. */
  public final void applyConfig() {
    // Replaces whatever setPreviewErrorListener put into z.
    previewView.z = config;
  }
}
