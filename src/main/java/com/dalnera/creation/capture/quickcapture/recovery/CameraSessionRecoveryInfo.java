// SHELL
package com.dalnera.creation.capture.quickcapture.recovery;

public class CameraSessionRecoveryInfo {
}
