package com.facebook.optic;

/**
 * Stand-in for the camera library's size quality (com.facebook.optic.bl), the maker's own camera
 * code that no registry serves: the high or low end of the supported sizes.
 */
public enum bl {
    HIGH,
    LOW
}
