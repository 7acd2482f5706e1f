/*
 * On click, sets the fragment's editMode to SELECT_MODE_ONE and then calls
 * PhotoEditFragment.applyEditMode with the fragment.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SelectModeOneClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  SelectModeOneClickListener(PhotoEditFragment fragment1) {
      this.fragment = fragment1;
  }

  @Override // View.OnClickListener
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 873339853);
    // The field is assigned before applyEditMode runs, so the mode is already in place when it is
    // applied.
    this.fragment.editMode = EditMode.SELECT_MODE_ONE;
    PhotoEditFragment.applyEditMode(this.fragment);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -357778588, annotation);
  }
}
