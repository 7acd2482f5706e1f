package com.facebook.ah.d;

/**
 * Stand-in for the AR engine's lock-free frame hand-over (com.facebook.ah.d.q), outside code that
 * no registry serves. The AR engine is not rebuilt; the app only hands one to the pipeline (af).
 */
public final class q {
}
