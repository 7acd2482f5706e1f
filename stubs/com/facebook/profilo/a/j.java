package com.facebook.profilo.a;

/**
 * Stand-in for Profilo's trace configuration (com.facebook.profilo.a.j), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * The plain configuration: no trace is asked for.
 */
public class j {
}
