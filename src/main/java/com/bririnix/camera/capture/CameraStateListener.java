/*
 * Tracks camera readiness for CameraFactory: a() sets cameraReady, d() clears it, and the other
 * four callbacks do nothing.
 */
package com.bririnix.camera.capture;

final class CameraStateListener implements com.facebook.optic.b.a
{
  @Override
  public final void a()
  {
    CameraFactory.cameraReady = true;
  }
  
  @Override
  public final void a(String message) {}
  
  @Override
  public final void a(String first, String second, String third) {}
  
  @Override
  public final void b() {}
  
  @Override
  public final void c() {}
  
  @Override
  public final void d()
  {
    CameraFactory.cameraReady = false;
  }
}
