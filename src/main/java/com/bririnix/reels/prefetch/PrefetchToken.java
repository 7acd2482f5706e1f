/*
 * Marker type for prefetch handles; it declares no methods.
 */
package com.bririnix.reels.prefetch;

public interface PrefetchToken {
}
