package com.facebook.profilo.logger.api;

/**
 * Stand-in for Profilo's logger switch (com.facebook.profilo.logger.api.ProfiloLogger), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * a_3 tells whether trace entries may be written.
 */
public final class ProfiloLogger {
    public static volatile boolean a_3;

    private ProfiloLogger() {
    }
}
