// SHELL
package com.dalnera.ui.animation;

public enum AnimationConstants {
    DEFAULT_SPRING
}
