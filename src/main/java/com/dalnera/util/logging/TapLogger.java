package com.dalnera.util.logging;

/** Shell. */
public class TapLogger {
}
