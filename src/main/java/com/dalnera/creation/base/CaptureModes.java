package com.dalnera.creation.base;

/**
 * The aspect modes of the capture screen, 1-based, in the order the mode button cycles through
 * them (ORDER[i] == i + 1).
 */
public final class CaptureModes {
    public static final int SQUARE = 1;
    public static final int PORTRAIT = 2;
    public static final int LANDSCAPE = 3;
    public static final int[] ORDER = {SQUARE, PORTRAIT, LANDSCAPE};

    private CaptureModes() {
    }
}
