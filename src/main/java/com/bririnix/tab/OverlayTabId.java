package com.bririnix.tab;

/**
 * The tabs that slide over the main screen: the camera on the left, direct on the right.
 */
public enum OverlayTabId implements TabId {
    CAMERA,
    DIRECT
}
