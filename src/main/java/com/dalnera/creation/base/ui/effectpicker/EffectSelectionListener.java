package com.dalnera.creation.base.ui.effectpicker;

import com.dalnera.creation.base.effect.EditEffectType;

/**
 * Told by the effect picker when its tab (effect type) changes, when an item is pressed, and when
 * an item is selected. The editors name these callbacks two ways; each pair's names lead to the
 * same method, so an implementer overrides one name of each pair.
 */
public interface EffectSelectionListener {
    default void onEffectTypeChanged(EditEffectType effectType) {
        onEffectTypeSelected(effectType);
    }

    default void onEffectTypeSelected(EditEffectType effectType) {
        onEffectTypeChanged(effectType);
    }

    default void onEffectItemTapped(EffectItemView view) {
        onItemPressed(view);
    }

    default void onItemPressed(EffectItemView view) {
        onEffectItemTapped(view);
    }

    default void onEffectItemSelected(EffectItemView view, boolean openTool) {
        onItemSelected(view, openTool);
    }

    default void onItemSelected(EffectItemView view, boolean openTool) {
        onEffectItemSelected(view, openTool);
    }
}
