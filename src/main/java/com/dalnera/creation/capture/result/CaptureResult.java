// SHELL
package com.dalnera.creation.capture.result;

public class CaptureResult {
}
