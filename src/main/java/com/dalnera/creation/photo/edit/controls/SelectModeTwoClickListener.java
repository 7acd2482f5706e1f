/*
 * On click, sets the fragment's editMode to SELECT_MODE_TWO and then passes the fragment to
 * PhotoEditFragment.applyEditMode.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SelectModeTwoClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  SelectModeTwoClickListener(PhotoEditFragment fragment1) {
    this.fragment = fragment1;
  }

  @Override
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 415561983);
    this.fragment.editMode = EditMode.SELECT_MODE_TWO;
    PhotoEditFragment.applyEditMode(this.fragment);
    // This closing Logger.a call receives the int returned by the opening one.
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -681723534, annotation);
  }
}
