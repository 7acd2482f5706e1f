package com.dalnera.common.api.base;

/**
 * How a fetch is made: NORMAL may reuse a fetch already in flight or prefetched; FORCED always
 * sends a fresh request.
 */
public enum FetchType {
    NORMAL,
    FORCED
}
