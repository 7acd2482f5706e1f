package com.dalnera.util.report;

/** Shell. */
public class ReportWebViewActivity {
}
