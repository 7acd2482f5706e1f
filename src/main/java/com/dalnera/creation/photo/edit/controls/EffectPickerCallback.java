/*
 * Reacts to effect picker events. A changed effect type is serialized and saved to preferences. A
 * tap becomes a non-transition selection when the item's tool agrees. A selection records the item
 * id on the fragment and tries to set up the item's tool. The effect view loses its gesture
 * listener while setup runs and gets the effect selector back only if setup fails.
 */
package com.dalnera.creation.photo.edit.controls;

import com.dalnera.creation.base.animation.ItemAnimator;
import com.dalnera.creation.base.effect.EditEffectType;
import com.dalnera.creation.base.effect.EditEffectTypeSerializer;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.base.ui.effectpicker.EffectSelectionListener;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.ManageEffectsEvent;
import com.dalnera.storage.prefs.EffectPrefs;

import java.io.IOException;

final class EffectPickerCallback implements EffectSelectionListener {
  final PhotoEditFragment fragment;

  EffectPickerCallback(PhotoEditFragment fragment1) {
    this.fragment = fragment1;
  }

  @Override  // EffectSelectionListener
  public void onEffectTypeChanged(EditEffectType editEffectType) {
    try {
      EffectPrefs.save(EditEffectTypeSerializer.serialize(editEffectType));
    } catch (IOException e) {
      // A failed save is ignored.
    }
  }

  @Override  // EffectSelectionListener
  public void onEffectItemTapped(EffectItemView newItem) {
    final EffectTool newItemCallback = newItem.item.getTool();

    // A null tool, or a refusal from shouldSelect, leaves the tap with no effect. A tap passes
    // false, so from here the tool is never opened and no item animation runs.
    if (newItemCallback != null && newItemCallback.shouldSelect(newItem, fragment.filterGroup)) {
      onEffectItemSelected(newItem, false);
    }
  }

  @Override  // EffectSelectionListener
  public void onEffectItemSelected(EffectItemView newItem, boolean isSimpleTransition) {
    fragment.selectedEffectId = newItem.item.getId();
    // An id of -1 is still stored on the fragment. Instead of setting up a tool, it dispatches
    // ManageEffectsEvent and returns before the gesture listener is touched.
    if (fragment.selectedEffectId == -1) {
      CreationStateStore.dispatch(new ManageEffectsEvent());
      return;
    }

    final EffectTool newEffectCallback = newItem.item.getTool();

    // The listener is cleared first, and only the failure branch below restores it. After a
    // successful setup, the effect view keeps no gesture listener from this method.
    fragment.effectView.gestureListener = null;
    if (newEffectCallback.setUp(newItem, fragment.effectView, fragment.filterGroup, fragment.editHost)) {
      fragment.effectSelector.hide();
      if (isSimpleTransition) {
        PhotoEditFragment.openTool(fragment, newEffectCallback);
      }
    } else {
      if (isSimpleTransition) {
        ItemAnimator.animate(newItem.item.getView(), true);
      }
      fragment.effectView.gestureListener = fragment.effectSelector;
    }
  }
}
