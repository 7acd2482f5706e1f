// SHELL
package com.dalnera.creation.capture.quickcapture.touch;

public class TouchStateListener {
}
