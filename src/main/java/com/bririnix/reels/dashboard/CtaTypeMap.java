/*
 * Maps CtaType values, used as ints offset by one, to switch case numbers. Only SHARE_POLL_RESULT
 * gets a case (1); every other slot stays 0.
 */
package com.bririnix.reels.dashboard;

// Switch lookup table for CtaType values.
final class CtaTypeMap {
    static final int[] $SwitchMap$com$bririnix$reels$dashboard$CtaType = new int[CtaType.values().length];

    static {
        try {
            $SwitchMap$com$bririnix$reels$dashboard$CtaType[CtaType.SHARE_POLL_RESULT - 1] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
