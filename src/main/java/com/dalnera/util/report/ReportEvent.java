package com.dalnera.util.report;

import com.dalnera.common.events.Event;

/**
 * Posted on the event bus when a report has been filed.
 */
public class ReportEvent implements Event {
}
