/*
 * Handles effect picker events like EffectPickerCallback, but it saves no effect types, tracks no
 * selected id and animates no items. A tap becomes a selection with false when the tool's
 * shouldSelect agrees. A selection sets up the item's tool on the fragment's views.
 */
package com.dalnera.creation.photo.edit.controls;

import com.dalnera.creation.base.effect.EditEffectType;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.base.ui.effectpicker.EffectSelectionListener;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;

final class EffectPickerSimpleCallback implements EffectSelectionListener {
  final PhotoEditFragment fragment;

  EffectPickerSimpleCallback(PhotoEditFragment fragment1) {
      this.fragment = fragment1;
  }

  @Override  // EffectSelectionListener
  public final void onEffectTypeChanged(EditEffectType effectType) {
    // Effect type changes are not handled here.
  }

  @Override  // EffectSelectionListener
  public final void onEffectItemTapped(EffectItemView effectItemView) {
    if (effectItemView.item.getTool().shouldSelect(effectItemView, fragment.filterGroup)) {
      onEffectItemSelected(effectItemView, false);
    }
  }

  @Override  // EffectSelectionListener
  public final void onEffectItemSelected(EffectItemView effectItemView, boolean selectEffect) {
    EffectTool effectPickerCallback2 = effectItemView.item.getTool();

    // The gesture listener is given back to the effect selector only if setUp returns false. On
    // success the selector is hidden, and the tool is opened only when selectEffect is true.
    fragment.effectView.gestureListener = null;
    if (effectPickerCallback2.setUp(
        effectItemView, fragment.effectView, fragment.filterGroup, fragment.editHost)) {
      fragment.effectSelector.hide();
      if (selectEffect) {
        PhotoEditFragment.openTool(fragment, effectPickerCallback2);
      }
    } else {
      fragment.effectView.gestureListener = fragment.effectSelector;
    }
  }
}
