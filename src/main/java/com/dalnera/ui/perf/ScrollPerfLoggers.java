package com.dalnera.ui.perf;

/** The shared scroll performance loggers. */
public final class ScrollPerfLoggers {
    /** The logger the screens use. */
    public static final ScrollPerfLogger DEFAULT = new ScrollPerfLogger();

    private ScrollPerfLoggers() {
    }
}
