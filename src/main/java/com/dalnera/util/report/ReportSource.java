package com.dalnera.util.report;

/**
 * Where a report was started, as the report page is told.
 */
public enum ReportSource {
    MEDIA_OPTIONS("media_options");

    public final String value;

    ReportSource(String value) {
        this.value = value;
    }
}
