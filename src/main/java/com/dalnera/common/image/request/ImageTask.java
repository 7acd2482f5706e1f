package com.dalnera.common.image.request;

/** Shell. */
public class ImageTask {
}
