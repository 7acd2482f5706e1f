package com.dalnera.common.images.loader;

/** Shell. */
public interface ImageRequestListener {
}
