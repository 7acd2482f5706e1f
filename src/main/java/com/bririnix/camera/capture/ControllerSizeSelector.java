/*
 * Adapts a SizeSelector to the igoptic CameraStateCallback that
 * LegacyCameraController.setSizeSelector installs. a() returns the selector's picture size and b()
 * its preview size, each chosen from the offered list.
 */
package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.igoptic.CameraStateCallback;

import java.util.List;

final class ControllerSizeSelector implements CameraStateCallback
{
  final LegacyCameraController controller;
  final SizeSelector selector;
  
  ControllerSizeSelector(LegacyCameraController owner, SizeSelector sizeSelector)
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
