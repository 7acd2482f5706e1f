/*
 * Handles a tap on the adjust control. When the adjust tool feature is on for the default filter
 * type, it sets up a new AdjustTool on this image view and opens it through the fragment.
 * Otherwise it flips filter 9 in the fragment's filter group directly.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;
import android.widget.ImageView;

import com.facebook.profilo.logger.Logger;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;
import com.dalnera.creation.photo.edit.adjust.AdjustTool;
import com.dalnera.model.filter.FilterType;
import com.dalnera.util.creation.CreationFeatures;

/**
 * Opens the adjust tool, or toggles filter 9 directly when the tool is not enabled.
 */
final class AdjustClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;
  final ImageView imageView;

  AdjustClickListener(PhotoEditFragment fragment, ImageView imageView) {
    this.fragment = fragment;
    this.imageView = imageView;
  }

  @Override
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1535802058);
    if (CreationFeatures.forType(FilterType.DEFAULT).adjustToolEnabled) {
      EffectTool effectPickerCallback = new AdjustTool();
      effectPickerCallback.setUp(
          imageView, fragment.effectView, fragment.filterGroup, fragment.editHost);
      PhotoEditFragment.openTool(fragment, effectPickerCallback);
    } else {
      // The new state is the inverse of the current one, so enabled becomes disabled and back. The
      // same value drives the button's selected state, which keeps the two in step.
      boolean isFilterEnabled = !fragment.filterGroup.isFilterEnabled(9);
      fragment.filterGroup.setFilterEnabled(9, isFilterEnabled);
      imageView.setSelected(isFilterEnabled);
      // A render is requested so the flipped filter state gets drawn.
      fragment.editHost.requestRender();
    }
    // The int returned by the opening Logger.a call is passed back into this closing call.
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -690243537, annotation);
  }
}
