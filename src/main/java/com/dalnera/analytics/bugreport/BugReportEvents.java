package com.dalnera.analytics.bugreport;

// SHELL
public enum BugReportEvents {
}
