// SHELL
package com.dalnera.creation.capture.quickcapture.nux;

public class TrackingProgressDialog {
}
