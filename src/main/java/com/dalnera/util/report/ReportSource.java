package com.dalnera.util.report;

/** Shell. */
public enum ReportSource {
    MEDIA_OPTIONS;
}
