package com.facebook.profilo.b;

import com.facebook.quicklog.u;

/**
 * Stand-in for Profilo's perf-marker listener (com.facebook.profilo.b.d), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * Perf markers would start and stop marker traces; with no recorder it hears them and does nothing.
 */
public final class d implements u {
}
