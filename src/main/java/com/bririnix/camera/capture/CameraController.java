package com.bririnix.camera.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.facebook.optic.bj;
import com.facebook.optic.bl;
import com.facebook.optic.de_2;

/**
 * Implemented by LegacyCameraController or OpticCameraController, as chosen in CameraFactory.
 */
public abstract interface CameraController
{
  public abstract int getCameraId();
  
  public abstract bj getCameraPosition();
  
  /**
   * In LegacyCameraController this is a fraction of the maximum zoom, and 0 when zoom is
   * unavailable.
   */
  public abstract float getZoomLevel();
  
  public abstract boolean isAutoFocusSupported();
  
  public abstract boolean isCameraOpen();
  
  public abstract boolean isFrontFacing();

  /** The live capturer's name for setPreviewSizeListener: told the open camera's preview size. */
  public default void addOpenListener(ResultCallback<Camera.Size> listener)
  {
    setPreviewSizeListener(listener);
  }

  /** The live capturer's name for getCameraPosition: the facing of the open camera. */
  public default bj getCameraFacing()
  {
    return getCameraPosition();
  }

  /** The live capturer's name for setPreviewSizeListener (null clears it). */
  public default void setListener(ResultCallback<Camera.Size> listener)
  {
    setPreviewSizeListener(listener);
  }

  /** The live capturer's name for closeCamera: a preview that failed to start gives up its texture. */
  public default void detach(SurfaceTexture texture)
  {
    closeCamera(texture);
  }

  /** Whether the device has more than one camera, so that the camera can be turned. */
  public default boolean hasMultipleCameras()
  {
    return com.facebook.igoptic.CameraManager.hasMultipleCameras();
  }
  
  /**
   * Reports a Camera.Size or an exception through callback.
   */
  public abstract void openCameraWithSurface(de_2 surface, bj position, int orientation, int viewWidth, int viewHeight, bl previewSizeMode, bl pictureSizeMode, CameraOpenResultCallback<Camera.Size> callback);
  
  public abstract void openCameraWithTexture(SurfaceTexture texture, bj position, int orientation, int viewWidth, int viewHeight, bl previewSizeMode, bl pictureSizeMode, CameraOpenResultCallback<Camera.Size> callback);
  
  public abstract void releaseCamera();
  
  /**
   * In LegacyCameraController, callback may be null.
   */
  public abstract void releaseCameraAsync(ResultCallback<Void> callback);
  
  public abstract void setPreviewSizeListener(ResultCallback<Camera.Size> listener);
  
  public abstract void setSizeSelector(SizeSelector selector);
  
  public abstract void setZoom(float zoom);
  
  public abstract void startPreview(SurfaceTexture texture);

  /**
   * Closes the camera that previews into texture (the selfie sticker's preview). The camera is
   * released in the background; the texture stays with its view.
   */
  public default void closeCamera(SurfaceTexture texture)
  {
    releaseCameraAsync(null);
  }
}
