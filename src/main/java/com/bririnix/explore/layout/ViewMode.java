/*
 * Viewer modes. LoadingAnimationListener opens its fragment in CHANNELS.
 */
package com.bririnix.explore.layout;

public enum ViewMode {
    CHAINING, CHANNELS,
}
