/*
 * On click, hides the editor's panel by calling PhotoEditFragment.setPanelVisible with false.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class HidePanelClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  HidePanelClickListener(PhotoEditFragment fragment1) {
      this.fragment = fragment1;
  }

  @Override // View.OnClickListener
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1448968627);
    PhotoEditFragment.setPanelVisible(this.fragment, false);
    // The int from the opening Logger.a call is handed back in this closing call.
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -172793011, annotation);
  }
}
