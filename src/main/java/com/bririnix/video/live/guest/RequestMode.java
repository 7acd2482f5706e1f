/*
 * Integer request-mode constants, SINGLE as 1 and MULTIPLE as 2; instances hold no state.
 */
package com.bririnix.video.live.guest;

public final class  RequestMode {
	public static final int SINGLE = 1;
	public static final int MULTIPLE = 2;
    private static final int[] VALUES = {SINGLE, MULTIPLE};

    protected RequestMode() {
    }
}
