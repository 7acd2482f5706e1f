package com.dalnera.util.report;

/**
 * Which flow the report web page runs: filing a report.
 */
public enum ReportFlowType {
    REPORT
}
