package com.dalnera.util.report;

/** Shell. */
public class ReportLogger {
}
