package com.dalnera.common.image.loader;

/** Shell. */
public class ImageRequestBuilder {
}
