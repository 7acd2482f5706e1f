package com.bririnix.reels.viewer;

/**
 * The two answers of a story poll, as the option index the viewer's callbacks get.
 */
public final class ReelOption {
    public static final int OPTION_A = 0;
    public static final int OPTION_B = 1;

    private ReelOption() {
    }
}
