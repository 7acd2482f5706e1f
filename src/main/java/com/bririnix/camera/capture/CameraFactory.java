/*
 * Picks a preview or camera implementation from the opticEnabled experiment flag, which is read
 * anew on every call. It also keeps a process-wide cameraReady flag. A single CameraStateListener,
 * built once in the static initializer, sets and clears that flag from its callbacks.
 */
package com.bririnix.camera.capture;

import android.content.Context;

import com.facebook.optic.CameraPreviewView;
import com.dalnera.experiments.AccessExperiments;

public final class CameraFactory
{
  // Updated by CameraStateListener.
  public static boolean cameraReady;
  static final com.facebook.optic.b.a stateListener;
  
  static
  {
    CameraStateListener listener = new CameraStateListener();
    stateListener = listener;
  }
  
  public static CaptureController createPreview(Context context)
  {
    CaptureController controller;
    // With the flag off this uses the igoptic preview view, and with it on the optic one.
    if (!AccessExperiments.opticEnabled.get().booleanValue())
    {
      controller = new PreviewCaptureController(new com.facebook.igoptic.CameraPreviewView(context));
    }
    else
    {
      controller = new CameraPreviewController(new CameraPreviewView(context));
    }
    return controller;
  }
  
  public static CameraController createCameraController()
  {
    CameraController controller;
    if (AccessExperiments.opticEnabled.get().booleanValue())
    {
      controller = new OpticCameraController();
    }
    else
    {
      controller = new LegacyCameraController();
    }
    return controller;
  }
}
