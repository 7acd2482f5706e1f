// SHELL
package com.dalnera.creation.capture.quickcapture.sharelocation;

public class ShareLocationStore {
}
