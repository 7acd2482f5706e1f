package com.bririnix.camera.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.facebook.igoptic.ar;
import com.facebook.igoptic.bd;
import com.facebook.igoptic.bi;
import com.facebook.optic.bj;
import com.facebook.optic.bl;
import com.facebook.optic.de_2;

import java.util.concurrent.FutureTask;

/**
 * Holds no camera state of its own. Every call goes to the static ar.q, so all instances drive the
 * same camera.
 */
public final class LegacyCameraController
  implements CameraController
{
  private bd mSizeSelector;
  
  @Override
  public final int getCameraId()
  {
    return ar.q.a;
  }
  
  @Override
  public final bj getCameraPosition()
  {
    return ar.q.c;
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
      int maxZoom = ar.q.a(false).getMaxZoom();
      // 1.0F forces float division: zoom 15 of max 30 gives 0.5.
      zoomLevel = 1.0F * ar.q.a(false).getZoom() / maxZoom;
    }
    return zoomLevel;
  }
  
  @Override
  public final boolean isAutoFocusSupported()
  {
    return ar.c();
  }
  
  @Override
  public final boolean isCameraOpen()
  {
    return ar.q.e();
  }
  
  @Override
  public final boolean isFrontFacing()
  {
    // Calling equals on the constant returns false instead of throwing when ar.q.c is null.
    return bj.FRONT.equals(ar.q.c);
  }
  
  @Override
  public final void openCameraWithSurface(de_2 surface, bj position, int orientation, int viewWidth, int viewHeight, bl previewSizeMode, bl pictureSizeMode, ResultCallback2<Camera.Size> callback)
  {
    ar.q.a(surface, position, orientation, viewWidth, viewHeight, previewSizeMode, pictureSizeMode, new SurfaceSizeCallback(this, callback));
  }
  
  @Override
  public final void openCameraWithTexture(SurfaceTexture texture, bj position, int orientation, int viewWidth, int viewHeight, bl previewSizeMode, bl pictureSizeMode, ResultCallback2<Camera.Size> callback)
  {
    ar camera = ar.q;
    TextureSizeCallback sizeCallback = new TextureSizeCallback(this, callback);
    camera.a(new bi(texture), position, orientation, viewWidth, viewHeight, previewSizeMode, pictureSizeMode, sizeCallback);
  }
  
  @Override
  public final void releaseCamera()
  {
    ar camera = ar.q;
    com.facebook.igoptic.a.f.a(new com.facebook.igoptic.v(camera));
  }
  
  @Override
  public final void releaseCameraAsync(ResultCallback<Void> callback)
  {
    ar camera = ar.q;
    OptionalVoidCallback2 releaseCallback = new OptionalVoidCallback2(this, callback);
    // callback may be null; OptionalVoidCallback2 then discards the outcome.
    com.facebook.igoptic.a.f.a(new FutureTask(new com.facebook.igoptic.y(camera)), releaseCallback);
  }
  
  @Override
  public final void setPreviewSizeListener(ResultCallback<Camera.Size> listener)
  {
    // A null listener is still wrapped, and its results are then dropped.
    ar.q.a(new OptionalSizeCallback2(this, listener));
  }
  
  @Override
  public final void setSizeSelector(SizeSelector selector)
  {
    // A null selector clears the selector installed in ar instead of wrapping null.
    mSizeSelector = selector != null ? new ControllerSizeSelector(this, selector) : null;
    ar.a(mSizeSelector);
  }
  
  @Override
  public final void setZoom(float zoom)
  {
    if (isZoomAvailable())
    {
      int maxZoom = ar.q.a(false).getMaxZoom();
      // Clamps zoom*max to [0, max] and truncates. With max 30, 0.5 gives 15, 1.2 gives 30, and
      // -0.1 or NaN gives 0.
      int zoomValue = Math.min(maxZoom, (int)Math.max(maxZoom * zoom, 0.0F));
      ar.q.b(zoomValue);
    }
  }
  
  @Override
  public final void startPreview(SurfaceTexture texture)
  {
    ar.q.a(true, texture);
  }
  
  private boolean isZoomAvailable()
  {
    // Short-circuit order keeps a(false) from being reached unless e() is true and b() is false.
    return ar.q.e() && !ar.q.b() && ar.q.a(false).isZoomSupported();
  }
}
