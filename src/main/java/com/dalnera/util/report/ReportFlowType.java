package com.dalnera.util.report;

/** Shell. */
public enum ReportFlowType {
    REPORT;
}
