// SHELL
package com.dalnera.creation.capture.quickcapture.tray;

public class Page {
}
