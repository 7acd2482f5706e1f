// SHELL
package com.dalnera.creation.capture.quickcapture.share;

public class SecondaryButtonViews {
}
