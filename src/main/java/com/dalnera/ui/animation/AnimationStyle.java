// SHELL
package com.dalnera.ui.animation;

public enum AnimationStyle {
    BANNER
}
