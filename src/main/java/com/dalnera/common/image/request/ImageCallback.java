package com.dalnera.common.image.request;

/** Shell. */
public interface ImageCallback {
}
