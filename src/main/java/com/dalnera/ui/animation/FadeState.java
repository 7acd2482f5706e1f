// SHELL
package com.dalnera.ui.animation;

public enum FadeState {
    INITIAL, SHOWN
}
