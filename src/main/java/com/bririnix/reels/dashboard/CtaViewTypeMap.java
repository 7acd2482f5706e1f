package com.bririnix.reels.dashboard;

// Switch lookup table for CtaType values: 1 draws a text row with an arrow, 2 a button.
final class CtaViewTypeMap {
    static final int[] $SwitchMap$com$bririnix$reels$dashboard$CtaType = new int[CtaType.values().length];

    static {
        $SwitchMap$com$bririnix$reels$dashboard$CtaType[CtaType.VIEW_RESULTS - 1] = 1;
        $SwitchMap$com$bririnix$reels$dashboard$CtaType[CtaType.SEE_ALL - 1] = 1;
        $SwitchMap$com$bririnix$reels$dashboard$CtaType[CtaType.SHARE_POLL_RESULT - 1] = 2;
    }
}
