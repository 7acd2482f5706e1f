// SHELL
package com.dalnera.ui.animation;

public enum AnimationState {
    IDLE, SHOWN, OPENING, CLOSING, RUNNING
}
