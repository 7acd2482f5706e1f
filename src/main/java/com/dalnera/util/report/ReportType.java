package com.dalnera.util.report;

/**
 * What kind of report a sheet files; DEFAULT reports content as inappropriate.
 */
public enum ReportType {
    DEFAULT
}
