/*
 * Implements CameraController directly on the shared Optic camera bq.A, without a preview view. A
 * caller opens the camera with a SurfaceTexture or a de_2, sizes and two bl values; later calls,
 * such as startPreview, use the session id that the open returned. getOpticCamera applies the
 * experiment settings and registers the state and analytics listeners on first use for each
 * controller. Zoom is scaled between 0 and Optic's maximum level w, and results return through
 * small callback adapters.
 */
package com.bririnix.camera.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.facebook.optic.a_2;
import com.facebook.optic.bq;
import com.facebook.optic.br;
import com.facebook.optic.cj;
import com.facebook.optic.da;
import com.facebook.optic.dd;
import com.facebook.optic.de_2;
import com.dalnera.experiments.AccessExperiments;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class OpticCameraController implements CameraController {
  public static final String TAG = OpticCameraController.class.getSimpleName();
  /**
   * Set at the start of the first setup, inside the lock, so the nested getOpticCamera calls in
   * that setup return bq.A at once.
   */
  private volatile boolean initialized;
  /**
   * The dd chosen by setSizeSelector; when it is null, each open uses a new default cj.
   */
  private dd cameraConfig;
  /**
   * Id returned by the last open; startPreview passes it back to Optic, and it is null until an
   * open is made.
   */
  private UUID sessionId;

  @Override
  public final void setZoom(float zoomLevel) {
    // zoomLevel is a fraction of the maximum w: with w = 30, 0.5 gives 15, a negative value gives
    // 0, and 1.5 gives 45, which is capped to 30. The int cast cuts toward zero, so 0.49 gives 14
    // (from 14.7).
    if (!canZoom()) {
      return;
    }
    int maxZoom = getOpticCamera().w;
    int targetLevel = (int) Math.max(maxZoom * zoomLevel, 0.0f);
    getOpticCamera().d(Math.min(maxZoom, targetLevel));
  }

  @Override
  public final void startPreview(SurfaceTexture surfaceTexture) {
    bq optic = getOpticCamera();
    // Queues Optic's aq task under the name pause with no callback, then hands the session id and
    // texture to Optic.
    optic.a.a((Callable) new com.facebook.optic.aq(optic), "pause", (a_2) null);
    optic = getOpticCamera();
    optic.a(sessionId, surfaceTexture);
  }

  @Override
  public final void openCameraWithTexture(SurfaceTexture texture, com.facebook.optic.bj facing, int cameraIndex, int previewWidth, int previewHeight, com.facebook.optic.bl maxBitrate, com.facebook.optic.bl minBitrate, CameraOpenResultCallback<Camera.Size> callback) {
    // br takes width and height, then minBitrate before maxBitrate, the reverse of this method's
    // parameter order.
    br config = new br(
         previewWidth, previewHeight,
        minBitrate, maxBitrate,
        cameraConfig != null ? cameraConfig : new cj(),
        facing);
    bq optic = getOpticCamera();
    ZoomSizeCallback zoomCallback = new ZoomSizeCallback(this, callback);
    // The texture is wrapped in da; the returned id replaces any earlier session.
    sessionId = optic.a(config, new da(texture), cameraIndex, zoomCallback);
  }

  @Override
  public final void openCameraWithSurface(de_2 surfaceTexture, com.facebook.optic.bj facing, int cameraIndex, int videoWidth, int videoHeight, com.facebook.optic.bl maxBitrate, com.facebook.optic.bl minBitrate, CameraOpenResultCallback<Camera.Size> callback) {
    br config = new br(videoWidth, videoHeight, minBitrate, maxBitrate, cameraConfig != null ? cameraConfig : new cj(), facing);
    bq optic = getOpticCamera();
    // Same as openCameraWithTexture, but the de_2 is passed as is and the size arrives through
    // PreviewSizeCallback.
    sessionId = optic.a(config, surfaceTexture, cameraIndex, new PreviewSizeCallback(this, callback));
  }

  static void updateFaceDetection(OpticCameraController controller) {
    // The check is queued through Optic's b() with FaceDetectionCheckCallback only while e(), the
    // value isCameraOpen reports, holds.
    if (controller.getOpticCamera().e()) {
      controller.getOpticCamera().b(new FaceDetectionCheckCallback(controller));
    }
  }

  /** A new preview size was reported: the face detection is checked again for it. */
  final void onPreviewSizeChanged() {
    updateFaceDetection(this);
  }

  /** Whether the open camera can focus on a point (its auto focus mode); false while closed. */
  @Override
  public final boolean isAutoFocusSupported() {
    Camera camera = getOpticCamera().b_3.a;
    if (camera == null) {
      return false;
    }
    // Parameters are read from the android Camera on the calling thread; a null mode list counts
    // as unsupported.
    List<String> focusModes = camera.getParameters().getSupportedFocusModes();
    return focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
  }

  @Override
  public final void setPreviewSizeListener(ResultCallback<Camera.Size> callback) {
    bq optic = getOpticCamera();
    // Asks Optic with its own f, g and e fields; the answer reaches callback through
    // OptionalSizeCallback.
    optic.a(new OptionalSizeCallback(this, callback), optic.f, optic.g, optic.e);
  }

  @Override
  public final void setSizeSelector(SizeSelector sizeSelector) {
    // Null clears the choice; a SizeSelector that is not a dd is ignored and leaves the previous
    // one.
    if (sizeSelector == null) {
      cameraConfig = null;
    } else if (sizeSelector instanceof dd) {
      cameraConfig = (dd) sizeSelector;
    }
  }

  @Override
  public final boolean isCameraOpen() {
    return getOpticCamera().e();
  }

  @Override
  public final void releaseCamera() {
    // No completion callback is given, so the outcome is not reported.
    getOpticCamera().a((a_2) null);
  }

  @Override
  public final void releaseCameraAsync(ResultCallback<Void> callback) {
    bq optic = getOpticCamera();
    OptionalVoidCallback focusCallback = new OptionalVoidCallback(this, callback);
    // Queues Optic's u task under the name focus; OptionalVoidCallback reports its completion to
    // callback.
    com.facebook.optic.u closeRequest = new com.facebook.optic.u(optic);
    optic.a.a(closeRequest, "focus", focusCallback);
  }

  @Override
  public final com.facebook.optic.bj getCameraPosition() {
    return getOpticCamera().c();
  }

  @Override
  public final boolean isFrontFacing() {
    // A null position gives false, since equals is called on FRONT.
    return com.facebook.optic.bj.FRONT.equals(getOpticCamera().c());
  }

  @Override
  public final float getZoomLevel() {
    // The inverse of setZoom: the current level v over w, so v = 15 and w = 30 give 0.5; the
    // result is 0 whenever zooming is not possible.
    if (!canZoom()) {
      return 0.0F;
    }
    int maxZoom = getOpticCamera().w;
    return getOpticCamera().v * 1.0F / maxZoom;
  }

  @Override
  public final boolean hasMultipleCameras() {
    return com.facebook.optic.bj.FRONT.f;
  }

  @Override
  public final int getCameraId() {
    return getOpticCamera().c;
  }

  // Applies the experiment-controlled Optic settings once, then hands out the shared instance.
  final bq getOpticCamera() {
    // Double-checked: the volatile flag is read without the lock, then again inside it.
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          // Set before the setup, so the nested getOpticCamera calls below return bq.A instead of
          // recursing.
          initialized = true;
          int opticHandlerThreadPriority = AccessExperiments.opticHandlerThreadPriority.get().intValue();
          getOpticCamera().a(opticHandlerThreadPriority);
          int opticCameraHandlerThreadPriority = AccessExperiments.opticCameraHandlerThreadPriority.get().intValue();
          getOpticCamera().b(opticCameraHandlerThreadPriority);
          if (AccessExperiments.opticRecordingHintDisabled.get().booleanValue()) {
            getOpticCamera().y = true;
          }

          if (AccessExperiments.opticVideoStabilisationDisabled.get().booleanValue()) {
            getOpticCamera().x = true;
          }

          getOpticCamera();
          // The same registrations as CameraPreviewController.initCamera, in the same order.
          bq.a(CameraFactory.stateListener);
          getOpticCamera();
          bq.a(CameraListenerHolder.analyticsListener);
        }
      }
    }
    return bq.A;
  }

  private boolean canZoom() {
    // Zooming needs the camera open (e()) and Optic's u flag set.
    return getOpticCamera().e() && !(!getOpticCamera().e()) && getOpticCamera().u;
  }
}
