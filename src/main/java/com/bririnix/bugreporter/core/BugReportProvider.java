package com.bririnix.bugreporter.core;

/**
 * A part of the app that can add its own section to a bug report (DirectManager hands one out per
 * session for its report presenter, dialog and sender; null when the part adds nothing).
 */
public interface BugReportProvider {
}
