package com.dalnera.analytics.logging.viewport;

// SHELL
public class ViewportLogger {
}
