/*
 * Integer constants for the injector's fetch state; onPageSettled starts a fetch only in
 * STATE_IDLE.
 */
package com.bririnix.reels.ads;

final class AdFetchState
{
    public static final int STATE_IDLE;
    public static final int STATE_FETCHING;
    private static final int[] VALUES;

    static {
        STATE_IDLE = 1;
        STATE_FETCHING = 2;
        VALUES = new int[] { STATE_IDLE, STATE_FETCHING };
    }
}
