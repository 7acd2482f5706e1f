/*
 * Chooses one picture size and one preview size from lists of Camera.Size, extending optic's dd.
 */
package com.bririnix.camera.capture;

import android.hardware.Camera;

import java.util.List;

public abstract interface SizeSelector extends com.facebook.optic.dd
{
  public abstract Camera.Size selectPictureSize(List<Camera.Size> sizes);
  
  public abstract Camera.Size selectPreviewSize(List<Camera.Size> sizes);
}
