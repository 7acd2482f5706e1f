package com.dalnera.common.logging;

/** Shell. */
public class LoggerProvider {
    public static LoggerProvider getInstance() { return null; }
}
