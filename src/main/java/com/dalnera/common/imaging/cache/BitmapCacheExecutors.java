package com.dalnera.common.imaging.cache;

/** Shell. */
public class BitmapCacheExecutors {
}
