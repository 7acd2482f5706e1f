// SHELL
package com.dalnera.creation.base.ui.effectpicker;

public interface EffectSelectionListener {
}
