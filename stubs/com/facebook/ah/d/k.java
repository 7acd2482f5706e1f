package com.facebook.ah.d;

/**
 * Stand-in for the AR engine's client message handler (com.facebook.ah.d.k), outside code that no
 * registry serves. The AR engine is not rebuilt; the app only hands one to the pipeline (af).
 */
public final class k {
}
