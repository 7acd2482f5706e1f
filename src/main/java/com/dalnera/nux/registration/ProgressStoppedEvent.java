/*
 * Bus event with no data, posted when the last validation request finishes.
 */
package com.dalnera.nux.registration;

import com.dalnera.common.events.Event;

public class ProgressStoppedEvent implements Event {
}
