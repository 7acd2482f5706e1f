// SHELL
package com.dalnera.creation.capture.quickcapture.events;

public class ComposeDismissedEvent {
}
