// SHELL
package com.dalnera.creation.base.effect;

public enum EditEffectType {
}
