// SHELL
package com.dalnera.creation.base.effect;

public class EditEffectTypeSerializer {
}
