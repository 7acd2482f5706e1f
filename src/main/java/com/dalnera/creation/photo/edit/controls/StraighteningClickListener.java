/*
 * Opens the straightening tool on click. A StraighteningTool built from the fragment's resources,
 * the photo's crop info and straightenView is set up on the straightening overlay, effect view,
 * filter group and edit host, then opened through the fragment.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;
import com.dalnera.creation.photo.edit.straightening.StraighteningTool;

final class StraighteningClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  StraighteningClickListener(PhotoEditFragment fragment1) {
    this.fragment = fragment1;
  }

  @Override // View.OnClickListener
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -259147171);
    EffectTool effectPickerCallback =
        new StraighteningTool(
            fragment.getResources(),
            fragment.session.photoData.photo.cropInfo,
            fragment.straightenView);
    // setUp gets the straightening overlay as its view, where the effect picker callbacks pass the
    // tapped item's view.
    effectPickerCallback.setUp(
          fragment.straighteningOverlay,
          fragment.effectView,
          fragment.filterGroup,
          fragment.editHost);
    PhotoEditFragment.openTool(fragment, effectPickerCallback);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1252391023, annotation);
  }
}
