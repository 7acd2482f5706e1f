package com.dalnera.analytics.foreground;

// SHELL
public class ForegroundReporter {
}
