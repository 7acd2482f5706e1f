package com.dalnera.util.gallery;

/** Shell. */
public class ImageManager {
}
