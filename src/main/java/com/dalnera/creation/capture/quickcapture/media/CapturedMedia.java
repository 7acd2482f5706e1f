// SHELL
package com.dalnera.creation.capture.quickcapture.media;

public class CapturedMedia {
}
