package com.facebook.ad;

/**
 * Stand-in for the GL library's event source of the camera preview (com.facebook.ad.d), outside
 * code that no registry serves: the surface controller makes one and hands it to the pipeline
 * renderer. No renderer is rebuilt here, so it carries nothing.
 */
public final class d {
}
