package com.dalnera.common.images.preview;

/** Shell. */
public class MiniPreview {
}
