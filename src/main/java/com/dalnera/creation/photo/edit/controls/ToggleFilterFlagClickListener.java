/*
 * Flips the toggled field of the PhotoFilter in slot 15, the slot where FilterSwitcher puts its
 * current filter. The result is shown as the image view's selected state, and a render is
 * requested.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;
import android.widget.ImageView;

import com.facebook.profilo.logger.Logger;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

final class ToggleFilterFlagClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;
  final ImageView imageView;

  ToggleFilterFlagClickListener(PhotoEditFragment fragment1, ImageView imageView1) {
    this.fragment = fragment1;
    this.imageView = imageView1;
  }

  @Override
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2025230680);
    // If slot 15 holds a filter of another type, this cast throws ClassCastException.
    PhotoFilter primaryFilter = (PhotoFilter) fragment.filterGroup.getFilter(15);
    primaryFilter.toggled = !primaryFilter.toggled;
    imageView.setSelected(primaryFilter.toggled);
    fragment.editHost.requestRender();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -34393358, annotation);
  }
}
