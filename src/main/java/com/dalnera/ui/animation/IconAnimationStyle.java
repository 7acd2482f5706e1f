// SHELL
package com.dalnera.ui.animation;

public enum IconAnimationStyle {
    ICON_ONLY, MESSAGE, NUX
}
