// SHELL
package com.dalnera.creation.capture.quickcapture.state;

public enum ExitPoint {
}
