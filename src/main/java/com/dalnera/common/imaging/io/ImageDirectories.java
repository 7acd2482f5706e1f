package com.dalnera.common.imaging.io;

/** Shell. */
public class ImageDirectories {
}
