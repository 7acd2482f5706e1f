package com.dalnera.util.video;

/** Shell. */
public enum VideoEncodingMode {
    DEFAULT;
}
