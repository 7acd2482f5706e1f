package com.dalnera.util.report;

/** Shell. */
public interface ReportListener {
}
