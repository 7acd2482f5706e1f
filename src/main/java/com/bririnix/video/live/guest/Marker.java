/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package com.bririnix.video.live.guest;

public interface Marker {
}
