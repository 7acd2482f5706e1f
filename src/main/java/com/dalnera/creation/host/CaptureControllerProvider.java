// SHELL
package com.dalnera.creation.host;

public interface CaptureControllerProvider {
}
