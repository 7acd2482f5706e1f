// SHELL
package com.dalnera.ui.animation;

public enum AnimationEvent {
    BIND
}
