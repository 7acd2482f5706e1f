package com.dalnera.common.api.base;

/**
 * How a fetch is made: NORMAL may reuse a fetch already in flight or prefetched; FORCED always
 * sends a fresh request.
 */
public final class FetchType {
    public static final int NORMAL = 0;
    public static final int FORCED = 1;

    private FetchType() {
    }
}
