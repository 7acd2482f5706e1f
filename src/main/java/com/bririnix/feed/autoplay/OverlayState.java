// SHELL
package com.bririnix.feed.autoplay;

/** Pause overlay state. */
public enum OverlayState {
    SHOWN
}
