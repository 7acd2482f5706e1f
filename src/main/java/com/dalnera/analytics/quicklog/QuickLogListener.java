package com.dalnera.analytics.quicklog;

// SHELL
public class QuickLogListener {
}
