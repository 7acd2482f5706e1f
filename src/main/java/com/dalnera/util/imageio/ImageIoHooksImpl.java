package com.dalnera.util.imageio;

/** Shell. */
public class ImageIoHooksImpl {
}
