package com.dalnera.util.jpeg;

/** Shell. */
public class JpegBridge {
}
