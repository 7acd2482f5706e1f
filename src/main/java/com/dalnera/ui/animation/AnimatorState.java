// SHELL
package com.dalnera.ui.animation;

public enum AnimatorState {
    IDLE
}
