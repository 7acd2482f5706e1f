// SHELL
package com.dalnera.creation.capture.quickcapture.launch;

public class InitialState {
}
