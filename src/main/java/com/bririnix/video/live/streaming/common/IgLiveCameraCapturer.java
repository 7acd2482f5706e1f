/*
 * Opens the camera for a live broadcast and sends its preview either straight into a
 * SurfaceTexture or, when the effects facade is in use, through a facade surface that initFacade
 * sizes. startCapture stores the texture and size, caps the camera width from experiments, sets an
 * aspect-ratio size selector and opens the camera with a CameraStartCallback. The running flag and
 * the stored texture and size let switchCamera restart with the other facing, and stopCapture
 * clears them. onPreviewSizeReady turns the opened size into the FrameSize reported to the caller.
 */
package com.bririnix.video.live.streaming.common;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.View;

import com.facebook.optic.bj;
import com.facebook.optic.bl;
import com.facebook.optic.de_2;
import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.capture.CameraFactory;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.video.live.camera.FrameSize;
import com.dalnera.common.async.Callback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.creation.capture.AspectRatioSizeSelector;
import com.dalnera.common.build.DebugUtil;

/**
 * Opens the camera for a live broadcast and feeds its preview into a surface texture.
 */
public final class IgLiveCameraCapturer {

  final CameraController camera;
  private final CameraEffectFacade facade;
  /**
   * Texture given to the last startCapture; stopCapture sets it to null, and switchCamera does
   * nothing while it is null.
   */
  SurfaceTexture surfaceTexture;
  /**
   * Size given to the last startCapture, reused unchanged when switchCamera reopens the camera.
   */
  int previewWidth, previewHeight;
  public View previewView;
  boolean running;
  /**
   * Facade render size written by initFacade; it keeps its last value when the facade is not used.
   */
  int renderWidth, renderHeight;

  public IgLiveCameraCapturer(CameraController camera, CameraEffectFacade facade) {
    this.camera = camera;
    this.facade = facade;
  }

  public void stopCapture() {
    running = false;
    // running is cleared first, so a later switchCamera returns early; then the selector is
    // dropped and the texture detached.
    camera.setSizeSelector(null);
    if (surfaceTexture != null) {
      camera.detach(surfaceTexture);
      surfaceTexture = null;
    }
  }

  public void startCapture(final Context context,
                           final SurfaceTexture surfaceTexture,
                           final int width,
                           final int height,
                           final boolean useFrontFacing,
                           final Callback<FrameSize> liveVideoLoadedCallback) {
    this.surfaceTexture = surfaceTexture;
    this.previewWidth = width;
    this.previewHeight = height;
    int maxCameraWidth =
        Math.min(width, AccessExperiments.livePreviewMaxWidth.getValue());
    // The face filter cap replaces the preview cap rather than tightening it: with width 1080, a
    // preview cap of 720 and a face filter cap of 960, an internal build gets 960.
    if (DebugUtil.isInternalBuild()
        || AccessExperiments.liveFaceFilterDarkLaunch.getValue()) {
      maxCameraWidth = Math.min(width,
          AccessExperiments.liveFaceFilterMaxCameraWidth.getValue());
    }

    // The float factor keeps the ratio out of integer division: 1920 / 1080 gives 1.78 rather than
    // 1.
    final AspectRatioSizeSelector sizeSelector =
        new AspectRatioSizeSelector(maxCameraWidth, 1.0f * height / width);
    this.camera.setSizeSelector(sizeSelector);

    // Front facing is used when requested; otherwise the back camera opens.
    final bj cameraFacing = useFrontFacing
        ? bj.FRONT
        : bj.BACK;
    // initFacade must run before the open call below, because it sets renderWidth and
    // renderHeight; a null surface from it falls back to the texture path.
    final de_2 textureSurface = this.useFacade()
        ? initFacade(context, width, height, surfaceTexture)
        : null;
    running = true;
    if (textureSurface != null) {
      // With the facade the camera opens at the render size; otherwise it opens at the full
      // requested width and height.
      this.camera.openCameraWithSurface(
          textureSurface,
          cameraFacing,
          this.camera.getCameraId(),
          renderWidth,
          renderHeight,
          bl.HIGH,
          bl.HIGH,
          new CameraStartCallback(this, liveVideoLoadedCallback));
    } else {
      this.camera.openCameraWithTexture(
          surfaceTexture,
          cameraFacing,
          this.camera.getCameraId(),
          width,
          height,
          bl.HIGH,
          bl.HIGH,
          new CameraStartCallback(this, liveVideoLoadedCallback));
    }

  }

  private de_2 initFacade(
      final Context context,
      final int width,
      final int height,
      final SurfaceTexture surfaceTexture) {

    // Width is capped and height scaled to keep the ratio: 1080x1920 with a cap of 720 gives
    // 720x1280, with the height truncated toward zero.
    this.renderWidth = Math.min(
        AccessExperiments.liveFaceFilterMaxTextureWidth.getValue(),
        width);
    this.renderHeight = (int) ((float) height * this.renderWidth / width);
    final CameraEffectFacade effectFacade = this.facade;
    final SurfaceTexture texture = surfaceTexture;
    final int targetWidth = renderWidth;
    final int targetHeight = renderHeight;

    // The texture buffer takes the render size even when attachView returns null and the caller
    // opens the camera into the texture instead.
    surfaceTexture.setDefaultBufferSize(targetWidth, targetHeight);

    final CaptureController previewView = CameraFactory.createPreview(context);
    previewView.lockOrientation();

    // this.previewView is passed as it is and may still be null if no caller has set it.
    de_2 textureSurface = effectFacade.attachView(
        previewView,
        this.previewView);
    if (textureSurface != null) {
      textureSurface.a(
          texture,
          targetWidth,
          targetHeight);

      textureSurface.a(
          targetWidth,
          targetHeight);
    }
    return textureSurface;
  }

  /**
   * The callback is registered only when the camera is already open; otherwise it is dropped and
   * never called.
   */
  public void whenCameraReady(Callback<FrameSize> videoCallback) {
    if (camera.isCameraOpen()) {
      camera.addOpenListener(new CameraOpenCallback(
          this,
          videoCallback));
    }
  }

  /**
   * Turns the camera to the other side: it is released and opened again, facing the other way,
   * into the same texture at the same size; the callback hears the new size and facing. Nothing
   * happens while no capture runs.
   */
  public void switchCamera(Context context, Callback<FrameSize> callback) {
    if (!running || surfaceTexture == null) {
      return;
    }
    // Any facing other than FRONT turns into front, so front goes to back and back goes to front.
    boolean frontFacing = camera.getCameraFacing() != bj.FRONT;
    // The camera is released before startCapture reopens it with the stored texture and size.
    camera.releaseCamera();
    startCapture(context, surfaceTexture, previewWidth, previewHeight, frontFacing, callback);
  }

  /** The same as {@link #stopCapture}. */
  public void stop() {
    stopCapture();
  }

  /** Reports the opened camera's preview size to the callback (see onPreviewSizeReady). */
  void callStartCamera(Camera.Size size, Callback<FrameSize> callback) {
    onPreviewSizeReady(this, size, callback);
  }

  /**
   * Reports the opened preview size; with the facade the render size replaces it.
   */
  static void onPreviewSizeReady(IgLiveCameraCapturer capturer, Camera.Size size,
      Callback<FrameSize> callback) {
    // The opened size is reported height first: without the facade, a 1280x720 size gives
    // FrameSize(720, 1280, 720, 1280, front); with the facade, the third and fourth values are the
    // render width and height.
    int height = size.height;
    int width = size.width;
    callback.onResult(new FrameSize(height, width,
        capturer.useFacade() ? capturer.renderWidth : height,
        capturer.useFacade() ? capturer.renderHeight : width,
        capturer.camera.getCameraFacing() == bj.FRONT));
  }

  /**
   * Whether the preview is rendered through the effects facade.
   */
  boolean useFacade() {
    // useFacade is worked out again on each call, so a changed experiment or effect between
    // startCapture and the size report can pick the other branch.
    if (this.facade == null) {
      return false;
    }

    // The facade is used when single render is on, when the V16 swap is off, or when an effect is
    // selected; it is skipped only when the swap is on and no effect is selected.
    if (AccessExperiments.liveFaceFilterSingleRenderEnabled.getValue()) {
      return true;
    }
    if (!AccessExperiments.liveFaceFilterSwapInV16Enabled.getValue() ||
        this.facade.getSelectedEffect() != null) {
      return true;
    }
    return false;
  }

  /**
   * {@link #startCapture} for a streaming controller, which names the camera by its
   * Camera.CameraInfo facing and takes the opened size in a ResultCallback.
   */
  public void start(Context context, SurfaceTexture surfaceTexture, int width, int height, int cameraFacing,
                    final com.dalnera.common.callback.ResultCallback<FrameSize> callback) {
    // An int facing other than CAMERA_FACING_FRONT opens the back camera; the anonymous Callback
    // passes success and failure on to the ResultCallback.
    startCapture(context, surfaceTexture, width, height,
        cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT, new Callback<FrameSize>() {
          @Override
          public void onSuccess(FrameSize frameSize) {
            callback.onSuccess(frameSize);
          }

          @Override
          public void onFailure(Exception exception) {
            callback.onFailure(exception);
          }
        });
  }
}
