package com.dalnera.common.imaging.cache;

/** Shell. */
public enum BitmapDecodeStrategy {
}
