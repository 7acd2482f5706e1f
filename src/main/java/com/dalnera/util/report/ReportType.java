package com.dalnera.util.report;

/** Shell. */
public enum ReportType {
    DEFAULT;
}
