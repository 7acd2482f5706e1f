// SHELL
package com.dalnera.creation.capture.session;

public class PhotoProcessedRunnable {
}
