package com.bririnix.direct.fragment.sharesheet;

/**
 * What the share sheet's bottom button does: close the sheet (nothing picked), send to the one
 * picked target, or send to several.
 */
final class ActionButtonMode {
    static final int CANCEL = 1;
    static final int SEND = 2;
    static final int SEND_TO_MULTIPLE = 3;

    private ActionButtonMode() {
    }

    /** Every mode, in order. */
    static int[] values() {
        return new int[]{CANCEL, SEND, SEND_TO_MULTIPLE};
    }
}
