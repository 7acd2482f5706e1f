package com.facebook.optic;

/**
 * Stand-in for the camera library's video capture (com.facebook.optic.df), the maker's own camera
 * code that no registry serves: what a preview output records video through.
 */
public interface df {
}
