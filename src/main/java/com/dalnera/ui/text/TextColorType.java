package com.dalnera.ui.text;

/**
 * Where a text colour comes from: DEFAULT is the colour worked out for the text (as the contrast to
 * its background), PICKED one the user chose.
 */
public enum TextColorType {
    DEFAULT,
    PICKED
}
