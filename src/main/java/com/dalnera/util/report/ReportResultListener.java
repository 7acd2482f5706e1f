package com.dalnera.util.report;

/**
 * Told the result of a report flow, as an Activity result code.
 */
public interface ReportResultListener {
    void onReportResult(int result);
}
