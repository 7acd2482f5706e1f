/*
 * Passes each focus event from the preview view to the caller's cl, looking the ck state up again
 * by name; a null state throws NullPointerException.
 */
package com.bririnix.camera.capture;

import android.graphics.Point;

import com.facebook.optic.cl;
import com.facebook.optic.ck;

final class FocusCallbackAdapter implements cl {
  final PreviewCaptureController controller;
  final cl callback;

  FocusCallbackAdapter(PreviewCaptureController o, cl n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void a(ck state, Point point) {
    this.callback.a(ck.valueOf(state.name()), point);
  }
}
