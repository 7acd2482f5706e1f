/*
 * Implements CameraController over the igoptic CameraManager singleton. Open requests go to
 * CameraManager.a with a per-call adapter that casts the opened size back to Camera.Size for the
 * caller. Releases are handed to CameraExecutor. Zoom is translated between a 0 to 1 fraction and
 * the camera's integer zoom steps, and only while isZoomAvailable holds.
 */
package com.bririnix.camera.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.facebook.igoptic.CameraManager;
import com.facebook.igoptic.CameraStateCallback;
import com.facebook.igoptic.CameraPreviewView;
import com.facebook.optic.bj;
import com.facebook.optic.bl;
import com.facebook.optic.de_2;

import java.util.concurrent.FutureTask;

/**
 * Holds no camera state of its own. Every call goes to the static CameraManager.instance, so all instances drive the
 * same camera.
 */
public final class LegacyCameraController
  implements CameraController
{
  /**
   * The adapter last handed to CameraManager.setStateCallback, or null after a null selector.
   */
  private CameraStateCallback mSizeSelector;
  
  @Override
  public final int getCameraId()
  {
    return CameraManager.instance.cameraId;
  }
  
  @Override
  public final bj getCameraPosition()
  {
    return CameraManager.instance.facing;
  }
  
  @Override
  public final float getZoomLevel()
  {
    float zoomLevel;
    if (!isZoomAvailable())
    {
      zoomLevel = 0.0F;
    }
    else
    {
      int maxZoom = CameraManager.instance.getParameters(false).getMaxZoom();
      // The 1.0F factor makes the division float; zoom 15 of max 30 gives 0.5, and unavailable
      // zoom gives 0.
      zoomLevel = 1.0F * CameraManager.instance.getParameters(false).getZoom() / maxZoom;
    }
    return zoomLevel;
  }
  
  @Override
  public final boolean isAutoFocusSupported()
  {
    return CameraPreviewView.isFocusSupported();
  }
  
  @Override
  public final boolean isCameraOpen()
  {
    return CameraManager.instance.isOpen();
  }
  
  @Override
  public final boolean isFrontFacing()
  {
    // Calling equals on the constant returns false instead of throwing when CameraManager.instance.facing is null.
    return bj.FRONT.equals(CameraManager.instance.facing);
  }
  
  @Override
  public final void openCameraWithSurface(de_2 surface, bj position, int orientation, int viewWidth, int viewHeight, bl previewSizeMode, bl pictureSizeMode, CameraOpenResultCallback<Camera.Size> callback)
  {
    // A new SurfaceSizeCallback per call relays the opened preview size or the error to callback.
    CameraManager.instance.a(surface, position, orientation, viewWidth, viewHeight, previewSizeMode, pictureSizeMode, new SurfaceSizeCallback(this, callback));
  }
  
  @Override
  public final void openCameraWithTexture(SurfaceTexture texture, bj position, int orientation, int viewWidth, int viewHeight, bl previewSizeMode, bl pictureSizeMode, CameraOpenResultCallback<Camera.Size> callback)
  {
    CameraManager camera = CameraManager.instance;
    TextureSizeCallback sizeCallback = new TextureSizeCallback(this, callback);
    // The texture is wrapped in optic's da before reaching CameraManager.a, with a
    // TextureSizeCallback relaying the result.
    camera.a(new com.facebook.optic.da(texture), position, orientation, viewWidth, viewHeight, previewSizeMode, pictureSizeMode, sizeCallback);
  }
  
  @Override
  public final void releaseCamera()
  {
    CameraManager camera = CameraManager.instance;
    // Queues a CancelCaptureTask on the camera executor; no completion is reported to the caller.
    com.facebook.igoptic.threading.CameraExecutor.execute(new com.facebook.igoptic.CancelCaptureTask(camera));
  }
  
  @Override
  public final void releaseCameraAsync(ResultCallback<Void> callback)
  {
    // Release runs on the camera executor as a FutureTask over ReleaseCameraCallable, and its
    // outcome reaches callback through the wrapper.
    CameraManager camera = CameraManager.instance;
    LegacyOptionalVoidCallback releaseCallback = new LegacyOptionalVoidCallback(this, callback);
    // callback may be null; LegacyOptionalVoidCallback then discards the outcome.
    com.facebook.igoptic.threading.CameraExecutor.submit(new FutureTask(new com.facebook.igoptic.ReleaseCameraCallable(camera)), releaseCallback);
  }
  
  @Override
  public final void setPreviewSizeListener(ResultCallback<Camera.Size> listener)
  {
    // Every call hands CameraManager a new LegacyOptionalSizeCallback wrapping listener.
    CameraManager.instance.a(new LegacyOptionalSizeCallback(this, listener));
  }
  
  @Override
  public final void setSizeSelector(SizeSelector selector)
  {
    // A null selector clears the selector installed in CameraManager instead of wrapping null.
    mSizeSelector = selector != null ? new ControllerSizeSelector(this, selector) : null;
    // The setter is static, so the selector applies to the shared manager whichever controller set
    // it.
    CameraManager.setStateCallback(mSizeSelector);
  }
  
  @Override
  public final void setZoom(float zoom)
  {
    if (isZoomAvailable())
    {
      int maxZoom = CameraManager.instance.getParameters(false).getMaxZoom();
      // Scales the fraction to a step, truncates it and clamps it to [0, maxZoom]: with a max of
      // 30, 0.5 gives 15, 1.4 gives 30 and -0.2 gives 0.
      int zoomValue = Math.min(maxZoom, (int)Math.max(maxZoom * zoom, 0.0F));
      CameraManager.instance.b(zoomValue);
    }
  }
  
  @Override
  public final void startPreview(SurfaceTexture texture)
  {
    CameraManager.instance.a(true, texture);
  }
  
  private boolean isZoomAvailable()
  {
    // Short-circuit order reads the parameters only once the camera is open and not paused.
    return CameraManager.instance.isOpen() && !CameraManager.instance.isPaused() && CameraManager.instance.getParameters(false).isZoomSupported();
  }
}
