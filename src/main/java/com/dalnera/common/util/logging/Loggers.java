package com.dalnera.common.util.logging;

/**
 * The loggers that classes share: DEFAULT is the one a class takes when it has none of its own.
 */
public final class Loggers {
    public static final Logger DEFAULT = new Logger() {
        @Override
        public String toString() {
            return "Loggers.DEFAULT";
        }
    };

    private Loggers() {
    }
}
