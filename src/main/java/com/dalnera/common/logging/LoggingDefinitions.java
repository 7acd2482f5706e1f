package com.dalnera.common.logging;

/** Shell. */
public class LoggingDefinitions {
}
