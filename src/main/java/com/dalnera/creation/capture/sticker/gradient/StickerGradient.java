package com.dalnera.creation.capture.sticker.gradient;

/**
 * The colour gradients of poll sticker text: the question's, and each answer's.
 */
public enum StickerGradient {
    DEFAULT,
    FIRST_OPTION,
    SECOND_OPTION
}
