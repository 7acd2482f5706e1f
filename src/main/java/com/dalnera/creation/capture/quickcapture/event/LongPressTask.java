// SHELL
package com.dalnera.creation.capture.quickcapture.event;

public class LongPressTask {
}
