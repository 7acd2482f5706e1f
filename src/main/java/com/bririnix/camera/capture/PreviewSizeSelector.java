package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.igoptic.CameraStateCallback;

import java.util.List;

/**
 * Adapts a SizeSelector to CameraStateCallback: a() picks the picture size and b() the preview size.
 */
final class PreviewSizeSelector implements CameraStateCallback
{
  final PreviewCaptureController controller;
  final SizeSelector selector;
  
  PreviewSizeSelector(PreviewCaptureController owner, SizeSelector sizeSelector)
  {
    controller = owner;
    selector = sizeSelector;
  }
  
  @Override
  public final Camera.Size a(List<Camera.Size> sizes)
  {
    return selector.selectPictureSize(sizes);
  }
  
  @Override
  public final Camera.Size b(List<Camera.Size> sizes)
  {
    return selector.selectPreviewSize(sizes);
  }
}
