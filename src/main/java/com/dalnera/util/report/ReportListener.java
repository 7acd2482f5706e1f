package com.dalnera.util.report;

/**
 * Told which option of a report sheet was chosen, by its index.
 */
public interface ReportListener {
    void onReportChosen(int option);
}
