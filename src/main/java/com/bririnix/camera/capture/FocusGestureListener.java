/*
 * Animates IgCameraFocusView's ring from a spring; b() hides it, clears started and resets the
 * animator to 0.
 */
package com.bririnix.camera.capture;

final class FocusGestureListener extends com.facebook.l.c
{
  final IgCameraFocusView focusView;
  
  FocusGestureListener(IgCameraFocusView view)
  {
    super();
    focusView = view;
  }
  
  @Override
  public final void a(com.facebook.l.e spring)
  {
    // A spring value of 0 gives 2·maxRadius and 1 gives maxRadius; 0.5 with a max of 40 gives 60.
    focusView.radius = 2.0F * focusView.maxRadius - (float)spring.d.a * focusView.maxRadius;
    focusView.invalidate();
  }
  
  @Override
  public final void b(com.facebook.l.e spring)
  {
    IgCameraFocusView view = focusView;
    view.started = false;
    view.focusVisible = false;
    view.animator.a(0.0D, true);
    view.invalidate();
  }
}
