/*
 * Builds BugReport values: report starts as a new instance, and copyFrom swaps in a fresh report
 * holding the source's ten fields, so assigning a field leaves the source untouched.
 */
package com.bririnix.bugreporter;

/**
 * Utility class for building a {@link BugReport}.
 */
public final class BugReportBuilder {

  public BugReport report = new BugReport();

  public BugReportBuilder copyFrom(BugReport bugReport) {
    report = new BugReport();
    report.title = bugReport.title;
    // Reference fields such as screenshotPaths and logPaths still point to the source's objects.
    report.screenshotPaths = bugReport.screenshotPaths;
    report.description = bugReport.description;
    report.hint = bugReport.hint;
    report.showCategorySelector = bugReport.showCategorySelector;
    report.disclaimer = bugReport.disclaimer;
    report.logPaths = bugReport.logPaths;
    report.userId = bugReport.userId;
    report.categoryId = bugReport.categoryId;
    report.source = bugReport.source;

    return this;
  }
}
