/*
 * Opens the tilt-shift tool on click. A TiltShiftTool built from the fragment's resources is set
 * up on the tilt-shift overlay, effect view, filter group and edit host, then opened through the
 * fragment.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;
import com.dalnera.creation.photo.edit.tiltshift.TiltShiftTool;

final class TiltShiftClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  TiltShiftClickListener(PhotoEditFragment fragment1) {
    this.fragment = fragment1;
  }

  @Override // View.OnClickListener
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1977752284);
    EffectTool effectPickerCallback =
        new TiltShiftTool(fragment.getResources());
    // The tilt-shift overlay takes the view argument, where the effect picker callbacks pass the
    // tapped item's view.
    effectPickerCallback.setUp(
          fragment.tiltShiftOverlay,
          fragment.effectView,
          fragment.filterGroup,
          fragment.editHost);
    PhotoEditFragment.openTool(fragment, effectPickerCallback);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1454684980, annotation);
  }
}
