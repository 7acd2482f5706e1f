package com.dalnera.common.util.logging;

/**
 * A logger that a class keeps as its own (Loggers.DEFAULT hands out the shared one).
 */
public interface Logger {
}
