// SHELL
package com.dalnera.ui.animation;

public enum SlideInIconState {
    HIDDEN, EXPANDED, COLLAPSED
}
