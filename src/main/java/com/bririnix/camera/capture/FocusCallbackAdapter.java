package com.bririnix.camera.capture;

import android.graphics.Point;

import com.facebook.optic.FocusCallback;
import com.facebook.optic.FocusState;

/**
 * Forwards focus changes. callback is never null because setFocusCallback clears the listener
 * rather than wrapping null.
 */
final class FocusCallbackAdapter implements FocusCallback {
  final PreviewCaptureController controller;
  final FocusCallback callback;

  FocusCallbackAdapter(PreviewCaptureController o, FocusCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onFocusStateChanged(FocusState state, Point point) {
    this.callback.onFocusStateChanged(FocusState.valueOf(state.name()), point);
  }
}
