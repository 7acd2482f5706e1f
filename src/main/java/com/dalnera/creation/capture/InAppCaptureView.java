// SHELL
package com.dalnera.creation.capture;

public class InAppCaptureView {
}
