/*
 * Creates a SurfaceTexture on texture name -1, taking no arguments.
 */
package com.bririnix.camera.capture;

import android.graphics.SurfaceTexture;

public final class PlaceholderSurfaceTexture extends SurfaceTexture
{
  public PlaceholderSurfaceTexture()
  {
    super(-1);
  }
}
