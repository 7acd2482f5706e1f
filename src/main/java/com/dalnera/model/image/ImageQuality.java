package com.dalnera.model.image;

/**
 * The quality a screen asks an image in; DEFAULT fills the screen's width.
 */
public enum ImageQuality {
    DEFAULT
}
