/*
 * On click, shows the editor's panel by calling PhotoEditFragment.setPanelVisible with true.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ShowPanelClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  ShowPanelClickListener(PhotoEditFragment fragment1) {
      this.fragment = fragment1;
  }

  @Override // View.OnClickListener
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 627408670);
    PhotoEditFragment.setPanelVisible(this.fragment, true);
    // Receives the int returned by the opening Logger.a call.
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -627302144, annotation);
  }
}
