// SHELL
package com.dalnera.ui.animation;

public enum AnimationDirection {
    OUT
}
