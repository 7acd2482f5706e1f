/*
 * On click, flips the enabled state of filter 20 in the fragment's filter group, shows it as the
 * clicked view's selected state and requests a render.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ToggleFlagClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  ToggleFlagClickListener(PhotoEditFragment fragment1) {
    this.fragment = fragment1;
  }

  @Override
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1565142556);
    // The state lives on the clicked view itself rather than on a stored ImageView. For example,
    // if filter 20 was enabled before the click, it ends disabled and the view unselected.
    boolean isFilterEnabled = !fragment.filterGroup.isFilterEnabled(20);
    view.setSelected(isFilterEnabled);
    fragment.filterGroup.setFilterEnabled(20, isFilterEnabled);
    fragment.editHost.requestRender();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1668377508, annotation);
  }
}
