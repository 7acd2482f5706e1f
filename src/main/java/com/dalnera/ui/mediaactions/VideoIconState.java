// SHELL
package com.dalnera.ui.mediaactions;

public enum VideoIconState {
    NONE, VISIBLE, HIDDEN, PLAY, LOADING, PLAYING, IDLE
}
