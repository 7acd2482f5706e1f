// SHELL
package com.dalnera.creation.base.ui.effectpicker;

public class EffectTool {
}
