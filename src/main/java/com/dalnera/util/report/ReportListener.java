package com.dalnera.util.report;

/**
 * Told when a report flow has finished.
 */
public interface ReportListener {
    void onReportFinished();
}
