package com.dalnera.creation.activity;

/**
 * Hands out the request codes under which the main activity starts the media capture activity
 * for a result, one new code per launch (from 0x4000 up, clear of the fixed codes the activity
 * uses), so that each result can be matched to its launch.
 */
public final class MediaCaptureCodeGenerator {
    private static final int FIRST_CODE = 0x4000;
    private int next = FIRST_CODE;

    public synchronized int nextRequestCode() {
        int code = this.next;
        this.next = code == 0xFFFF ? FIRST_CODE : code + 1;
        return code;
    }

    /** True for a code this generator handed out. */
    public boolean isCaptureRequest(int requestCode) {
        return requestCode >= FIRST_CODE && requestCode <= 0xFFFF;
    }
}
