package com.dalnera.util.report;

/**
 * The report of a feed item was completed; screens listening for report events update.
 */
public class ReportCompletedEvent extends ReportEvent {
}
