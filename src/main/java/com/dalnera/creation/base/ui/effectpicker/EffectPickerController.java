package com.dalnera.creation.base.ui.effectpicker;

/**
 * What the effect picker drives while an effect is being adjusted: the editor, paused while the
 * adjuster is open.
 */
public interface EffectPickerController {
    void pauseEditor();
}
